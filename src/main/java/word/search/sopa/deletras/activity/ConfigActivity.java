/*
 * Settings screen for a word-search game that saves each choice in the shared prefs and mirrors it
 * on screen. Each toggle row negates a stored boolean, updates the two checkbox variants that show
 * it, and for sound and letter animation also sets a static flag read elsewhere. onCreate builds
 * the billing client; once it connects, it loads the "removeads" product details and restores
 * owned purchases. Tapping the remove-ads row launches the purchase flow with those cached
 * details, and purchaseListener saves IS_AD_REMOVED, acknowledges the purchase and hides the row.
 * Labels come from localizedResources, and choosing a language asks for confirmation before
 * restarting at IntroActivity.
 */
package word.search.sopa.deletras.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.refactor.library.SmoothCheckBox;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import log.util.Logger;
import word.a.a.a.dialog.LanguageDialog;
import word.a.a.a.dialog.NumColsDialog;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.WSLayout;
import word.search.sopa.deletras.game.SoundPlayer;

public class ConfigActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initBillingClient during onCreate; every billing method below assumes it is set.
     */
    private BillingClient billingClient;
    /**
     * Filled only by the querySkuDetails callback. Until that returns, the list is empty, so a
     * remove-ads tap finds no match in purchaseProduct and does nothing.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Assigned in onCreate before billing starts, because the billing callbacks call
     * updateAdsVisibility on it. applyLocalizedTexts casts it to TextView, so the layout must
     * supply a TextView under this id.
     */
    private View removeAdsView;
    /**
     * Set in onCreate, before onResume calls applyLocalizedTexts; the language and column dialogs
     * also receive it.
     */
    private Resources localizedResources;

    /**
     * Receives the outcome of launchBillingFlow. Only the "removeads" SKU is handled; any other
     * SKU falls through the switch without effect. A purchase in any state other than PURCHASED,
     * such as pending, shows its state as an error and grants nothing.
     */
    private PurchasesUpdatedListener purchaseListener = (result, purchases) -> {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Logger.debug("InApp: Purchase Success: " + purchase.getSku());
                switch (purchase.getSku()) {
                    case "removeads":
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            Logger.info("You have successfully removed the Ads! Congratulations!!!");
                            showMessage(getString(R.string.message_remove_ads_purchase_success));

                            // The flag is stored before acknowledging, so the ad-free state
                            // persists even if acknowledgement later fails; restorePurchases also
                            // sets it on each successful connection.
                            prefs.putBoolean("IS_AD_REMOVED", true);
                            acknowledgePurchase(purchase);
                            updateAdsVisibility();
                        } else {
                            showMessage("Error: Purchase State: " + purchase.getPurchaseState());
                        }
                        break;
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            showMessage(getString(R.string.error_in_app_user_cancel));
        } else {
            // Handle any other error codes.
            showMessage("Purchase Error:" + result.getResponseCode());
        }
    };

    /**
     * Skips purchases that are already acknowledged, so replaying the same purchase sends no
     * second request; the result arrives asynchronously at acknowledgeListener.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams params = builder.build();
            billingClient.acknowledgePurchase(params, acknowledgeListener);
        }
    }

    /**
     * Stays silent on success and reports any other response code to the user.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener = result -> {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            showMessage("Error: onAcknowledgePurchaseResponse : " + result.getResponseCode());
        }
    };

    private void initBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(purchaseListener);
        // The billing library requires this call before build(); without it, building the client
        // fails.
        builder.enablePendingPurchases();
        billingClient = builder.build();

        // A newly built client is not yet connected, so this normally starts the connection.
        if (!billingClient.isReady()) connectBilling();
    }

    /**
     * Connects asynchronously. On OK, it first requests the product details and then restores
     * purchases. On disconnection it only logs, so the client stays disconnected until
     * connectBilling is called again.
     */
    private void connectBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    restorePurchases();
                } else {
                    showMessage("Error: startBillingConnection: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug("InApp: onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Requests details for exactly one in-app (non-subscription) product, "removeads"; the answer
     * comes back in the lambda below.
     */
    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("removeads");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (result, sdl) -> {
            // Clearing first means a repeated query replaces the cached entries instead of
            // duplicating them. On an error with a null list, the cache is left empty.
            skuDetailsList.clear();
            if (sdl != null) {
                skuDetailsList.addAll(sdl);
            }

            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                showMessage("Error: onInAppSkuDetailsResponse " + result.getResponseCode());
            }
        });
    }

    // Restores the ad-free state from purchases the user already owns.
    private void restorePurchases() {
        // Reads the purchases the client already knows about synchronously, which is why this runs
        // only after setup has finished with OK.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int count = purchasesResult.getPurchasesList().size();
        for (int i = 0; i < count; i++) {
            Purchase purchase = purchasesResult.getPurchasesList().get(i);
            // A purchase in any other state shows its state and SKU, and nothing is granted for
            // it.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                switch (purchase.getSku()) {
                    case "removeads":
                        prefs.putBoolean("IS_AD_REMOVED", true);
                        updateAdsVisibility();
                        break;
                }
            } else {
                showMessage("Error: " + purchase.getPurchaseState() + " : " + purchase.getSku());
            }
        }
    }

    /**
     * Reads the persisted flag instead of taking a parameter, so the purchase listener and
     * restorePurchases share the same path after saving it.
     */
    private void updateAdsVisibility() {
        if (prefs.getBoolean("IS_AD_REMOVED")) {
            removeAdsView.setVisibility(View.GONE);
        } else {
            removeAdsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveals the "_n" variant of the title, separator and each row, registers this activity as
     * the click handler, then loads localized resources and starts billing. removeAdsView must be
     * found before initBillingClient, because billing callbacks update its visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        TextView title_n = findViewById(R.id.title_n);
        TextView title_2_n = findViewById(R.id.title_2_n);
        View language_n = findViewById(R.id.language_n);
        View sound_n = findViewById(R.id.sound_n);
        View grid_n = findViewById(R.id.grid_n);
        View marquee_n = findViewById(R.id.marquee_n);
        View letterAnim_n = findViewById(R.id.letter_anim_n);
        View numCols_n = findViewById(R.id.num_cols_n);
        View privacy_n = findViewById(R.id.privacy_n);
        removeAdsView = findViewById(R.id.remove_ads_n);

        title_n.setVisibility(View.VISIBLE);
        findViewById(R.id.separator_n).setVisibility(View.VISIBLE);
        findViewById(R.id.title_2_cont_n).setVisibility(View.VISIBLE);
        findViewById(R.id.back_n).setVisibility(View.VISIBLE);

        title_2_n.setVisibility(View.VISIBLE);
        language_n.setVisibility(View.VISIBLE);
        sound_n.setVisibility(View.VISIBLE);
        grid_n.setVisibility(View.VISIBLE);
        marquee_n.setVisibility(View.VISIBLE);
        letterAnim_n.setVisibility(View.VISIBLE);
        numCols_n.setVisibility(View.VISIBLE);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_n).setOnClickListener(this);
        language_n.setOnClickListener(this);
        sound_n.setOnClickListener(this);
        grid_n.setOnClickListener(this);
        marquee_n.setOnClickListener(this);
        letterAnim_n.setOnClickListener(this);
        numCols_n.setOnClickListener(this);
        privacy_n.setOnClickListener(this);
        removeAdsView.setOnClickListener(this);

        // Loaded here so the texts are ready when onResume calls applyLocalizedTexts right after
        // this.
        localizedResources = LocaleHelper.getLocalizedResources(this);
        initBillingClient();
    }

    /**
     * Reapplies the texts on every resume, so returning to the screen shows the current localized
     * strings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedTexts();
    }

    /**
     * Posts the checkbox and label refresh to run 50 ms later on the main thread. The false
     * argument makes the boxes take their saved state without an animation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSoundChecked(prefs.getBoolean("sound"), false);
                setGridChecked(prefs.getBoolean("gridOn"), false);
                setMarqueeChecked(prefs.getBoolean("marqueeOn"), false);
                setLetterAnimChecked(prefs.getBoolean("letterAnimation"), false);
                updateNumColsLabel();
                updateLanguageLabel();
            }
        }, 50);
    }

    /**
     * When a language is picked, a confirmation overlay is added over the root layout. "Yes" saves
     * the code and restarts at IntroActivity; "no" fades the overlay out.
     */
    private void showLanguageDialog() {
        final LanguageDialog dialog = new LanguageDialog(ConfigActivity.this, localizedResources);
        dialog.setListener(new LanguageDialog.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(final String languageCode) {
                RelativeLayout root = findViewById(R.id.root);

                LayoutInflater inflater = LayoutInflater.from(ConfigActivity.this);
                // Inflated without a parent and then added to root, so it is drawn on top of the
                // settings rows.
                final View confirmLay = inflater.inflate(R.layout.confirm_layout, null);
                root.addView(confirmLay);

                TextView chgLang = confirmLay.findViewById(R.id.chg_lang_txt);
                chgLang.setText(localizedResources.getString(R.string.change_language));

                Button yesBtn = confirmLay.findViewById(R.id.yes);
                Button noBtn = confirmLay.findViewById(R.id.no);

                yesBtn.setText(localizedResources.getString(R.string.yes));
                noBtn.setText(localizedResources.getString(R.string.no));

                confirmLay.findViewById(R.id.confirm_bg).setBackgroundResource(R.drawable.dialog_bg_n);
                chgLang.setTextColor(ContextCompat.getColor(ConfigActivity.this, R.color.home_title_n));
                yesBtn.setBackgroundResource(R.drawable.btn_confirm_selector_n);
                yesBtn.setTextColor(ContextCompat.getColor(ConfigActivity.this, R.color.confirm_btn_text));
                noBtn.setBackgroundResource(R.drawable.btn_confirm_selector_n);
                noBtn.setTextColor(ContextCompat.getColor(ConfigActivity.this, R.color.confirm_btn_text));

                // Fades the overlay in from fully transparent to opaque over 300 ms.
                AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                alphaAnim.setDuration(300);
                confirmLay.startAnimation(alphaAnim);

                // The buttons are found through the activity's hierarchy, which now includes the
                // overlay just added to root.
                findViewById(R.id.yes).setOnClickListener(v -> {
                    SoundPlayer.play(ConfigActivity.this, R.raw.click);

                    // The key comes from the default resources, not localizedResources, so the
                    // stored key stays the same whatever the language.
                    prefs.putString(getResources().getString(R.string.pref_key_language), languageCode);
                    updateLanguageLabel();

                    // Finishing this screen and opening IntroActivity is how the new language
                    // takes effect across the app.
                    Intent intent = new Intent(ConfigActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                });
                findViewById(R.id.no).setOnClickListener(v -> {
                    SoundPlayer.play(ConfigActivity.this, R.raw.click);

                    // Stops any fade-in still running before the 300 ms fade-out starts.
                    confirmLay.clearAnimation();
                    AlphaAnimation alphaAnim1 = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnim1.setDuration(300);
                    // Inside this lambda, "this" is the activity; the listener receives the
                    // overlay and root so it can act on the overlay when the fade ends.
                    alphaAnim1.setAnimationListener(new AnimationRemoveListener(this, confirmLay, root));
                    confirmLay.startAnimation(alphaAnim1);
                });
            }
        });
        dialog.show();
    }

    /**
     * The dialog returns the choice as text, which is parsed and stored under "num_cols". For
     * example, "8" stores 8 and the label reads 8. Text that is not a number makes Integer.valueOf
     * throw NumberFormatException.
     */
    private void showColumnsDialog() {
        final NumColsDialog dialog = new NumColsDialog(ConfigActivity.this, localizedResources);
        dialog.setListener(new NumColsDialog.OnColsSelectedListener() {
            @Override
            public void onColsSelected(String name) {
                int cols = Integer.valueOf(name);
                prefs.putInt("num_cols", cols);
                updateNumColsLabel();
            }
        });
        dialog.show();
    }

    /**
     * Reads, negates and writes the pref, then updates both checkboxes with animation. For
     * example, a stored true becomes false. The static SoundPlayer.enabled is also set so the
     * change takes effect without rereading prefs.
     */
    private void toggleSound() {
        boolean newValue = !prefs.getBoolean("sound");
        prefs.putBoolean("sound", newValue);

        setSoundChecked(newValue, true);
        SoundPlayer.enabled = newValue;
    }

    /**
     * Only the pref and the checkboxes change here; no runtime flag is updated.
     */
    private void toggleGrid() {
        boolean newValue = !prefs.getBoolean("gridOn");
        prefs.putBoolean("gridOn", newValue);

        setGridChecked(newValue, true);
    }

    private void toggleLetterAnim() {
        boolean newValue = !prefs.getBoolean("letterAnimation");
        prefs.putBoolean("letterAnimation", newValue);

        setLetterAnimChecked(newValue, true);
        // Static flag, so the change applies at once wherever WSLayout reads it.
        WSLayout.letterAnimEnabled = newValue;
    }

    private void toggleMarquee() {
        boolean newValue = !prefs.getBoolean("marqueeOn");
        prefs.putBoolean("marqueeOn", newValue);

        setMarqueeChecked(newValue, true);
    }

    /**
     * Each setting has two checkboxes, a plain one and an "_n" one, and both are kept in step
     * whichever is shown.
     */
    private void setSoundChecked(boolean enabled, boolean anim) {
        ((SmoothCheckBox) findViewById(R.id.soundDot)).setChecked(enabled, anim);
        ((SmoothCheckBox) findViewById(R.id.soundDot_n)).setChecked(enabled, anim);
    }

    private void setGridChecked(boolean enabled, boolean anim) {
        ((SmoothCheckBox) findViewById(R.id.gridDot)).setChecked(enabled, anim);
        ((SmoothCheckBox) findViewById(R.id.gridDot_n)).setChecked(enabled, anim);
    }

    private void setMarqueeChecked(boolean enabled, boolean anim) {
        ((SmoothCheckBox) findViewById(R.id.marqueeDot)).setChecked(enabled, anim);
        ((SmoothCheckBox) findViewById(R.id.marqueeDot_n)).setChecked(enabled, anim);
    }

    private void setLetterAnimChecked(boolean enabled, boolean anim) {
        ((SmoothCheckBox) findViewById(R.id.letterAnimDot)).setChecked(enabled, anim);
        ((SmoothCheckBox) findViewById(R.id.letterAnimDot_n)).setChecked(enabled, anim);
    }

    /**
     * Writes the stored column count into both label variants.
     */
    private void updateNumColsLabel() {
        int numCols = prefs.getInt("num_cols");
        ((TextView) findViewById(R.id.num_cols_value)).setText(String.valueOf(numCols));
        ((TextView) findViewById(R.id.num_cols_value_n)).setText(String.valueOf(numCols));
    }

    /**
     * Uppercases the code using the language's own Locale, so the casing rules follow that
     * language; for example, "es" is shown as "ES".
     */
    private void updateLanguageLabel() {
        String lang = prefs.getString(getResources().getString(R.string.pref_key_language));
        ((TextView) findViewById(R.id.lang_value)).setText(lang.toUpperCase(new Locale(lang)));
        ((TextView) findViewById(R.id.lang_value_n)).setText(lang.toUpperCase(new Locale(lang)));
    }

    /**
     * Fills every label in both view variants from localizedResources. The language row adds the
     * native name from languageName(); for example, with "de" stored it reads the language title
     * followed by " (Deutsch)".
     */
    public void applyLocalizedTexts() {
        String appName = localizedResources.getString(R.string.app_name);
        String settings = localizedResources.getString(R.string.settings);
        String language = localizedResources.getString(R.string.pref_title_language) + " (" + languageName() + ")";
        String sound = localizedResources.getString(R.string.sound);
        String grid = localizedResources.getString(R.string.grid);
        String marquee = localizedResources.getString(R.string.marquee);
        String letterAnim = localizedResources.getString(R.string.letter_anim);
        String numCols = localizedResources.getString(R.string.num_cols_label);
        String privacy = localizedResources.getString(R.string.privacy);

        ((TextView) findViewById(R.id.title)).setText(appName);
        ((TextView) findViewById(R.id.title_2)).setText(settings);
        ((TextView) findViewById(R.id.lang_title)).setText(language);
        ((TextView) findViewById(R.id.sound_txt)).setText(sound);
        ((TextView) findViewById(R.id.grid_txt)).setText(grid);
        ((TextView) findViewById(R.id.marquee_txt)).setText(marquee);
        ((TextView) findViewById(R.id.letter_anim_txt)).setText(letterAnim);
        ((TextView) findViewById(R.id.num_cols_txt)).setText(numCols);
        ((TextView) findViewById(R.id.privacy_txt)).setText(privacy);

        ((TextView) findViewById(R.id.title_n)).setText(appName);
        ((TextView) findViewById(R.id.title_2_n)).setText(settings);
        ((TextView) findViewById(R.id.lang_title_n)).setText(language);
        ((TextView) findViewById(R.id.sound_txt_n)).setText(sound);
        ((TextView) findViewById(R.id.grid_txt_n)).setText(grid);
        ((TextView) findViewById(R.id.marquee_txt_n)).setText(marquee);
        ((TextView) findViewById(R.id.letter_anim_txt_n)).setText(letterAnim);
        ((TextView) findViewById(R.id.num_cols_txt_n)).setText(numCols);
        ((TextView) findViewById(R.id.privacy_txt_n)).setText(privacy);
        ((TextView) removeAdsView).setText(localizedResources.getString(R.string.remove_ads));
    }

    /**
     * Acts only for the types "ONE_TIME" or "CONSUMABLE"; any other type does nothing. It uses the
     * first cached SkuDetails whose SKU matches. If none match, for example before the details
     * query returns, nothing happens and no message is shown.
     */
    public void purchaseProduct(String productId, String productType) {
        if (productType.equals("ONE_TIME") || productType.equals("CONSUMABLE")) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = skuDetailsList.get(i);
                if (skuDetails.getSku().equals(productId)) {
                    BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
                    billingFlowParams.setSkuDetails(skuDetails);

                    // This code only tells whether the flow could be launched; the purchase
                    // outcome arrives later at purchaseListener.
                    int response = billingClient.launchBillingFlow(this, billingFlowParams.build()).getResponseCode();
                    if (response != BillingClient.BillingResponseCode.OK) {
                        showMessage("Error: purchaseProduct: " + response);
                    }

                    break;
                }
            }
        }
    }

    // Display name of the selected language, written in that language.
    private String languageName() {
        String languageName;
        // The stored value must not be null, because a switch on a null String throws
        // NullPointerException.
        String language = prefs.getString(getResources().getString(R.string.pref_key_language));
        switch (language) {
            case "fr":
                languageName = "Français";
                break;
            case "es":
                languageName = "Español";
                break;
            case "pt":
                languageName = "Português";
                break;
            case "ru":
                languageName = "P\u0443\u0441\u0441\u043a\u0438\u0439";
                break;
            case "ro":
                languageName = "Rom\u00e2n\u0103";
                break;
            case "ja":
                languageName = "日本語";
                break;
            case "ko":
                languageName = "한국어";
                break;
            case "tr":
                languageName = "Türkçe";
                break;
            case "de":
                languageName = "Deutsch";
                break;
            case "it":
                languageName = "Italiano";
                break;
            case "nl":
                languageName = "Nederlands";
                break;
            case "cs":
                languageName = "Čeština";
                break;
            case "da":
                languageName = "Dansk";
                break;
            case "el":
                languageName = "Ελληνικά";
                break;
            case "fi":
                languageName = "Suomi";
                break;
            case "hu":
                languageName = "Magyar";
                break;
            case "no":
                languageName = "Norsk";
                break;
            case "pl":
                languageName = "Polski";
                break;
            case "sv":
                languageName = "Svenska";
                break;
            case "sw":
                languageName = "Swahili";
                break;
            // Any code not listed above, including "en", is shown as "English".
            default:
                languageName = "English";
                break;
        }
        return languageName;
    }

    /**
     * If a language confirmation overlay with id lang_confirm is present, Back fades it out over
     * 300 ms instead of leaving. Otherwise, the screen returns RESULT_OK and closes with a slide
     * transition.
     */
    @Override
    public void onBackPressed() {
        View confirmView = findViewById(R.id.lang_confirm);
        if (confirmView != null) {
            confirmView.clearAnimation();
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setDuration(300);
            alphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RelativeLayout root = findViewById(R.id.root);
                    // The view is removed only after the fade ends, so the animation stays visible
                    // until it finishes.
                    root.removeView(confirmView);
                }
            });
            confirmView.startAnimation(alphaAnim);
        } else {
            setResult(RESULT_OK, null);
            finish();

            //custom transition
            overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
        }
    }

    /**
     * Plays the click sound for every registered view before dispatching on its id, including ids
     * that have no case below.
     */
    @Override
    public void onClick(View view) {
        SoundPlayer.play(this, R.raw.click);

        switch (view.getId()) {
            case R.id.back_n:
                setResult(RESULT_OK, null);
                finish();
                overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
                break;
            case R.id.language_n:
                showLanguageDialog();
                break;
            case R.id.sound_n:
                toggleSound();
                break;
            case R.id.grid_n:
                toggleGrid();
                break;
            case R.id.marquee_n:
                toggleMarquee();
                break;
            case R.id.letter_anim_n:
                toggleLetterAnim();
                break;
            case R.id.num_cols_n:
                showColumnsDialog();
                break;
            case R.id.privacy_n:
                // Opens the privacy page in whichever app handles ACTION_VIEW for that address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/privacypolicy.html?alt=media&token=YOUR_TOKEN"));
                startActivity(intent);
                break;
            case R.id.remove_ads_n:
                // "ONE_TIME" passes the type check in purchaseProduct, which then looks the SKU up
                // among the cached details.
                purchaseProduct("removeads", "ONE_TIME");
                break;
        }
    }

}
