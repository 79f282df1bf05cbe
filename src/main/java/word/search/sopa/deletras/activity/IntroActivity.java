/*
 * Home screen: onCreate starts OneSignal notifications, shows the layout with a loading indicator
 * and sets up billing, then a background thread picks a language on first run, prepares the
 * database and loads sounds before posting the intro views to the main thread. The intro plays as
 * a chain of delayed stages (title, play button, three menu buttons, then endlessly spinning rays
 * and a possible rate dialog), each started after the previous one's 200 ms. Billing, once
 * connected, fetches the "removeads" product details and restores owned purchases into the
 * inherited prefs. onResume reapplies localized text, theme colors and ads, and clicks open the
 * difficulty, config, store or help screens.
 */
package word.search.sopa.deletras.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.onesignal.OneSignal;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import log.util.Logger;
import word.common.core.base.database.DatabaseHelper;
import word.a.a.a.dialog.HelpDialog;
import word.a.a.a.storage.RateDialogHelper;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.SoundPlayer;

public class IntroActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Milliseconds used both as the length of each intro animation and as the delay before the
     * next stage, so each stage starts as the previous one ends.
     */
    private static int animDuration = 200;
    /**
     * Set by updateLocalizedText to the resources for the chosen language, not the system one.
     */
    private Resources resources;

    private BillingClient billingClient;
    /**
     * Refilled by each querySkuDetails response; cleared first, so it holds only the latest
     * result.
     */
    private List<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * Receives purchase updates from billingClient. Only an OK code with a non-null list is logged
     * per purchase; any other case, including OK with a null list, shows an error, with a
     * localized message when the user cancelled.
     */
    private PurchasesUpdatedListener purchaseListener = (br, list) -> {
        int responseCode = br.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                Logger.debug("InApp: Purchase Success: " + purchase.getSku());
            }
        } else {
            final String errorMsg = responseCode == BillingClient.BillingResponseCode.USER_CANCELED
                    ? getString(R.string.error_in_app_user_cancel)
                    : "Purchase Error:" + responseCode;
            showError(errorMsg);
        }
    };



    /**
     * First intro stage: fades the title in while scaling it from zero about its horizontal center
     * and top edge, and schedules the play button stage one animDuration later.
     */
    private void animateTitle() {
        final View title = findViewById(R.id.title);

        AlphaAnimation titleAnim = new AlphaAnimation(0, 1);
        titleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        titleAnim.setDuration(animDuration);

        ScaleAnimation titleScaleAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, 0f); // Pivot point of Y scaling
        titleScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        titleScaleAnim.setDuration(animDuration);

        // A plain Handler binds to the current thread's looper; this runs from a main-thread
        // runnable, so the callback lands on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatePlayButton();
            }
        }, animDuration);


        // Made visible before starting so the animation is drawn.
        title.setVisibility(View.VISIBLE);
        // false keeps each child's own interpolator and duration, which is why both are set on
        // each child.
        AnimationSet titleSet = new AnimationSet(false);
        titleSet.addAnimation(titleAnim);
        titleSet.addAnimation(titleScaleAnim);
        title.startAnimation(titleSet);
    }

    /**
     * Second stage, same fade and scale as the title, then the menu buttons after another
     * animDuration.
     */
    private void animatePlayButton() {
        final View v = findViewById(R.id.play);

        AlphaAnimation playAnim = new AlphaAnimation(0, 1);
        playAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        playAnim.setDuration(animDuration);

        ScaleAnimation playScaleAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, 0f); // Pivot point of Y scaling
        playScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        playScaleAnim.setDuration(animDuration);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMenuButtons();
            }
        }, animDuration);

        v.setVisibility(View.VISIBLE);
        AnimationSet playSet = new AnimationSet(false);
        playSet.addAnimation(playAnim);
        playSet.addAnimation(playScaleAnim);
        v.startAnimation(playSet);
    }

    private void showMenuButtons() {
        animateMenuButtons();
    }

    /**
     * All three buttons start together with the same duration but different X pivots: help grows
     * from its right edge (1), config from its center (.5), rate from its left edge (0). Only
     * rate's animation has a listener, and since the durations match, its end marks the end of the
     * whole stage.
     */
    private void animateMenuButtons() {
        View btnHelp = findViewById(R.id.help_btn);
        btnHelp.setVisibility(View.VISIBLE);
        btnHelp.startAnimation(createButtonAnimation(1f));

        View btnConfig = findViewById(R.id.config_btn);
        btnConfig.setVisibility(View.VISIBLE);
        btnConfig.startAnimation(createButtonAnimation(.5f));

        View btnRate = findViewById(R.id.rate_btn);
        Animation anim = createButtonAnimation(0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Final stage, reached only after the button animations finish.
                startRaysSpin();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btnRate.setVisibility(View.VISIBLE);
        btnRate.startAnimation(anim);
    }

    /**
     * Rotates the rays half a turn every 50 seconds at constant speed, restarting from 0 on each
     * repeat, forever; then asks RateDialogHelper whether to show the rate dialog, so that check
     * runs after the intro ends.
     */
    private void startRaysSpin() {
        View rays = findViewById(R.id.rays);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        rays.startAnimation(rotateAnimation);

        RateDialogHelper.maybeShowRateDialog(this, prefs);
    }

    /**
     * Synchronously reads the in-app purchases the billing client knows about; each PURCHASED
     * "removeads" purchase sets IS_AD_REMOVED, other SKUs are ignored, and any purchase in another
     * state (such as pending) shows an error with its state and SKU. Called only after a
     * successful billing setup.
     */
    private void restorePurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int purchasesCount = purchasesResult.getPurchasesList().size();
        if (purchasesCount > 0) {
            for (int i = 0; i < purchasesCount; i++) {
                Purchase purchase = purchasesResult.getPurchasesList().get(i);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    String sku = purchase.getSku();
                    switch (sku) {
                        case "removeads":
                            prefs.putBoolean("IS_AD_REMOVED", true);
                            break;
                    }
                } else {
                    showError("Error: " + purchase.getPurchaseState() + " : " + purchase.getSku());
                }
            }
        }
    }

    private void refreshAds() {
        AdsHelper.loadAds(this);
    }

    /**
     * Pending-purchase support is enabled before build because the billing library requires it. A
     * newly built client is not yet connected, so the connection is started here.
     */
    private void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(purchaseListener);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        if (!billingClient.isReady()) {
            startBillingConnection();
        }
    }

    /**
     * Called from the background thread in onCreate, so all view work is posted to the main
     * looper.
     */
    private void showIntroViews() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Button btn = findViewById(R.id.play);
                btn.setOnTouchListener(IntroActivity.this);
                //touch feedback and click action

                btn.setOnClickListener(IntroActivity.this);
                findViewById(R.id.config_btn).setOnClickListener(IntroActivity.this);
                findViewById(R.id.rate_btn).setOnClickListener(IntroActivity.this);
                findViewById(R.id.help_btn).setOnClickListener(IntroActivity.this);


                // Setup is done at this point, so the loading indicator is removed.
                findViewById(R.id.avi).setVisibility(View.GONE);

                // The title animation starts 150 ms later, while the rays container appears at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateTitle();
                    }
                }, 150);

                findViewById(R.id.ray_container).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates and prepares the database, then closes the helper; runs on the onCreate background
     * thread to keep this work off the UI thread.
     */
    private void initDatabase() {
        DatabaseHelper db = new DatabaseHelper(this);
        db.prepare();
        db.close();
    }

    /**
     * Requests details for the single "removeads" in-app product. The response replaces skuDetails
     * with whatever list came back, even when the code is not OK, in which case an error is also
     * shown.
     */
    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("removeads");
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (br, list) -> {
            skuDetails.clear();
            if (list != null) {
                skuDetails.addAll(list);
            }
            final int responseCode = br.getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                showError("Error: onInAppSkuDetailsResponse " + responseCode);
            }
        });
    }

    /**
     * On a successful setup, fetches product details and restores purchases; a disconnection is
     * only logged, and nothing reconnects.
     */
    private void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult br) {
                int responseCode = br.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    restorePurchases();
                } else {
                    showError("Error: startBillingConnection: " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug("InApp: onBillingServiceDisconnected");
            }
        });
    }





    /**
     * Built with true, so the set's interpolator and duration apply to both children. pivotX is a
     * fraction of the view's width and the Y pivot is the top edge; for example 0.5 grows the view
     * out from its top center.
     */
    public AnimationSet createButtonAnimation(float pivotX) {
        AnimationSet as = new AnimationSet(true);
        as.setInterpolator(new AccelerateDecelerateInterpolator());
        as.setDuration(animDuration);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, 0f); // Pivot point of Y scaling

        as.addAnimation(alphaAnim);
        as.addAnimation(scaleAnim);

        return as;
    }



    /**
     * Wrapped in runOnUiThread because it is also called from the onCreate background thread.
     * LocaleHelper supplies resources for the app's chosen language, so the title and play labels
     * follow that setting.
     */
    public void updateLocalizedText() {
        runOnUiThread(() -> {
            final TextView title = findViewById(R.id.title);
            final Button play = findViewById(R.id.play);
            resources = LocaleHelper.getLocalizedResources(IntroActivity.this);
            title.setText(resources.getString(R.string.app_name));
            play.setText(resources.getString(R.string.play));
        });
    }

    /**
     * Applies the "_n" colors and drawables to the background, rays, title, play button and the
     * three image buttons; called on every onResume.
     */
    public void applyThemeColors() {
        View v = getWindow().getDecorView();

        ImageView rays = findViewById(R.id.rays);
        TextView title = findViewById(R.id.title);
        Button play = findViewById(R.id.play);

        ImageButton rate = findViewById(R.id.rate_btn);
        ImageButton config = findViewById(R.id.config_btn);
        ImageButton help = findViewById(R.id.help_btn);

        int titlePrimary = ContextCompat.getColor(this, R.color.home_title_n);
        int titleSecondary = ContextCompat.getColor(this, R.color.home_title);

        v.setBackgroundColor(ContextCompat.getColor(this, R.color.app_bg_n));

        rays.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rays_n));
        title.setTextColor(titlePrimary);
        play.setTextColor(ContextCompat.getColor(this, R.color.button_text_n));
        play.setBackgroundResource(R.drawable.play_btn_rect_n);

        rate.setImageResource(R.drawable.btn_rate_selector_n);
        config.setImageResource(R.drawable.btn_config_selector_n);
        help.setImageResource(R.drawable.btn_help_home_selector_n);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 987, any result other than RESULT_OK triggers an ad reload.
        if (requestCode == 987) {
            if (resultCode != RESULT_OK) {
                refreshAds();
            }
        }
    }

    /**
     * Plays the click sound, then routes by view id; play and config slide in the next screen from
     * the right.
     */
    @Override
    public void onClick(View v) {
        SoundPlayer.play(this, R.raw.click);
        Intent intent;
        switch (v.getId()) {
            case R.id.play:
                intent = new Intent(this, DifficultyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2);
                break;
            case R.id.config_btn:
                intent = new Intent(this, ConfigActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2);
                break;
            // Tries the store app's market URI first and falls back to the web page when no app
            // can handle it; either way it sets dont_show_rate_dialog_again.
            case R.id.rate_btn: {
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                prefs.putBoolean("dont_show_rate_dialog_again", true);
                break;
            }
            case R.id.help_btn:
                Dialog d = new HelpDialog(this);
                // Skips showing the dialog while the activity is finishing, when it would have no
                // live window to attach to.
                if (!isFinishing()) d.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notifications are shown as system notifications even while the app is in the foreground,
        // and the device is unsubscribed when the user turns notifications off.
        OneSignal.Builder notification = OneSignal.startInit(this);
        notification.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notification.unsubscribeWhenNotificationsAreDisabled(true);
        notification.init();


        setContentView(R.layout.activity_intro);
        AVLoadingIndicatorView avi = findViewById(R.id.avi);
        avi.setIndicatorColor(ContextCompat.getColor(this, R.color.text_color_n));

        // Started before the background work, so the billing connection runs alongside the
        // language and database setup.
        setupBillingClient();

        // An empty stored language marks a first run: the device language is kept only if it is
        // listed in language_codes, otherwise "en" is used. For example, a device language missing
        // from that array is stored as "en". Only on that first run are num_cols 8 and hints 3
        // stored as defaults.
        new Thread(() -> {
            final String keyLang = getResources().getString(R.string.pref_key_language);
            final String defLangCode = "en";
            //if no preference then apply auto locale
            String lang = prefs.getString(keyLang);
            if (lang.isEmpty()) {
                Configuration cfg = getResources().getConfiguration();
                String langTag;
                //Androids upwards from 24, doesnt use getLocale anymore
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the configuration holds a locale list; its first entry is the
                    // user's primary language.
                    langTag = getResources().getConfiguration().getLocales().get(0).getLanguage();
                } else {
                    langTag = cfg.locale.getLanguage();
                }
                //Check for locale
                String[] langCodes = getResources().getStringArray(R.array.language_codes);
                boolean valid = false;
                for (String item : langCodes) {
                    if (item.equals(langTag)) {
                        valid = true;
                        break;
                    }
                }
                //if no value found, then apply English
                if (!valid) {
                    langTag = defLangCode;
                }

                prefs.putString(keyLang, langTag);
                prefs.putInt("num_cols", 8);
                prefs.putInt("hints", 3);
                updateLocalizedText();
            }

            // The database and sounds are ready before showIntroViews, so the buttons are not
            // wired until this work finishes.
            initDatabase();

            SoundPlayer.loadSounds(IntroActivity.this);
            showIntroViews();
        }).start();
    }

    /**
     * Runs on every return to this screen, so language, colors and ads changed elsewhere are
     * applied.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateLocalizedText();
        applyThemeColors();
        refreshAds();
    }

    /**
     * Shrinks the play button on press and expands it on release; returning false lets the click
     * listener still receive the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent m) {
        //handle on touch state
        final int action = m.getAction();
        switch (v.getId()) {
            case R.id.play:
                if (action == MotionEvent.ACTION_DOWN) LocaleHelper.shrink(v);
                if (action == MotionEvent.ACTION_UP) LocaleHelper.expand(v);
                break;
        }
        return false;
    }
}
