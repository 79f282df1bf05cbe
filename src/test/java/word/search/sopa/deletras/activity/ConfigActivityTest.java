/*
 * Exercises the settings screen through clicks and the shared preference store: the toggles, the
 * language confirmation, the column-count dialog, the privacy link and the remove-ads purchase.
 * Each test seeds the store, builds ConfigActivity with Robolectric and idles the main looper
 * briefly before reading views. Dialogs are taken from ShadowDialog's latest dialog. In the
 * language and column dialogs, a tick's visibility shows which row is the stored choice. Values
 * written in one step are read back by the next screen built in the same test.
 */
package word.search.sopa.deletras.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.refactor.library.SmoothCheckBox;
import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.Screens;
import word.search.sopa.deletras.game.SoundPlayer;
import word.search.sopa.deletras.game.WSLayout;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    /**
     * Looked up on every call, so it always goes through the current application's component.
     */
    private static PrefsStore prefs() {
        return WordSearch.getInstance().getAppComponent().getPrefsStore();
    }

    /**
     * The language is stored before the activity is built so the screen can show it. The 100 ms
     * idle lets posted work run before views are read.
     */
    private static ConfigActivity open(String language) {
        prefs().putString("pref_language", language);
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        Screens.idle(100);
        return config;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((SmoothCheckBox) a.findViewById(id)).isChecked();
    }

    /**
     * Treats the row's second child as a box whose first child is the tick. A visible tick marks
     * the stored choice. A row with a different layout fails here with a cast or null error.
     */
    private static boolean marked(Dialog d, int rowId) {
        ViewGroup box = (ViewGroup) ((ViewGroup) d.findViewById(rowId)).getChildAt(1);
        return box.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the language dialog, checks that only the stored language is ticked, taps another row
     * and waits 500 ms. The tap must add the confirmation view to the screen, which the caller
     * then answers.
     */
    private static Dialog tapLanguage(ConfigActivity config, int stored, int rowId) {
        config.findViewById(R.id.language_n).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(marked(dialog, stored) && !marked(dialog, rowId));
        dialog.findViewById(rowId).performClick();
        Screens.idle(500);
        assertNotNull(config.findViewById(R.id.lang_confirm));
        return dialog;
    }

    @Test
    public void settingsShowTheStoredLanguageAndTogglesTakeEffectPersistAndShowInBothBoxes() {
        ConfigActivity config = open("es");
        // The texts are Spanish because open stored es. containsAll ignores both order and any
        // extra texts.
        assertTrue(Screens.texts(config.findViewById(R.id.root)).containsAll(Arrays.asList(
                "Ajustes", "Idioma (Español)", "ES", "Sonido", "Marquesina", "Quitar anuncios")));

        // Each row holds the clickable row followed by its two check boxes. Both boxes must follow
        // the stored value.
        int[][] rows = {{R.id.sound_n, R.id.soundDot, R.id.soundDot_n}, {R.id.grid_n, R.id.gridDot, R.id.gridDot_n},
                {R.id.marquee_n, R.id.marqueeDot, R.id.marqueeDot_n}, {R.id.letter_anim_n, R.id.letterAnimDot, R.id.letterAnimDot_n}};
        String[] keys = {"sound", "gridOn", "marqueeOn", "letterAnimation"};
        // On a fresh store one click turns each option on, so all four keys must read true
        // afterwards.
        for (int i = 0; i < rows.length; i++) {
            config.findViewById(rows[i][0]).performClick();
            assertTrue(prefs().getBoolean(keys[i]) && checked(config, rows[i][1]) && checked(config, rows[i][2]));
        }
        // Sound and letter animation also set static flags that the game reads, so clicking them
        // again must clear those flags as well.
        assertTrue(SoundPlayer.enabled && WSLayout.letterAnimEnabled);
        config.findViewById(R.id.sound_n).performClick();
        config.findViewById(R.id.letter_anim_n).performClick();
        assertFalse(SoundPlayer.enabled || WSLayout.letterAnimEnabled);

        // A new screen must show what was stored. After the two extra clicks only grid (row 1) and
        // marquee (row 2) stay on, hence i == 1 || i == 2.
        ConfigActivity again = open("es");
        for (int i = 0; i < rows.length; i++) {
            boolean on = i == 1 || i == 2;
            assertEquals(on, prefs().getBoolean(keys[i]));
            assertEquals(on, checked(again, rows[i][1]));
            assertEquals(on, checked(again, rows[i][2]));
        }
        again.findViewById(R.id.back_n).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void languageYesStoresTheCodeAndRestartsTheStartInIt() {
        ConfigActivity config = open("de");
        assertEquals("Language (Deutsch)", text(config, R.id.lang_title_n));
        assertEquals("DE", text(config, R.id.lang_value_n));
        tapLanguage(config, R.id.de, R.id.es);
        assertEquals("Change the language?", text(config, R.id.chg_lang_txt));

        // Yes must store the tapped code, finish the settings and start IntroActivity. Building
        // that intent then shows the start screen already in Spanish.
        config.findViewById(R.id.yes).performClick();
        assertEquals("es", prefs().getString("pref_language"));
        assertTrue(config.isFinishing());
        Intent restart = shadowOf(config).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, restart).setup().get();
        // The rate button showing means start-up is done, so texts are read only after that.
        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        assertEquals("Sopa de letras", text(intro, R.id.title));
        assertEquals("Jugar", text(intro, R.id.play));
    }

    @Test
    public void languageNoOrBackRemovesTheConfirmation() {
        ConfigActivity config = open("en");
        // Runs the check twice on one screen, first with No and then with Back. The second round
        // also proves the first left the language dialog usable.
        for (boolean back : new boolean[]{false, true}) {
            tapLanguage(config, R.id.en, R.id.fr);
            if (back) {
                config.onBackPressed();
            } else {
                config.findViewById(R.id.no).performClick();
            }
            // A full second of looper time must be enough for the confirmation view to be removed.
            Screens.idle(1000);
            assertNull(config.findViewById(R.id.lang_confirm));
            assertEquals("en", prefs().getString("pref_language"));
            assertFalse(config.isFinishing());
        }
    }

    @Test
    public void columnsDialogMarksTheFirstRunCountAndStoresTheTappedRow() {
        // Enters through the start screen's settings button, so the column count read here is the
        // one start-up wrote on first run.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens.waitFor(() -> intro.findViewById(R.id.config_btn).getVisibility() == View.VISIBLE);
        intro.findViewById(R.id.config_btn).performClick();
        Intent settings = shadowOf(intro).getNextStartedActivity();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, settings).setup().get();
        Screens.idle(100);
        // 8 is the first-run value, which IntroActivityTest also expects.
        assertEquals("8", text(config, R.id.num_cols_value_n));

        config.findViewById(R.id.num_cols_n).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(marked(dialog, R.id.col_8) && !marked(dialog, R.id.col_10));
        // Tapping 10 must close the dialog, store the int and refresh the row's value. Reopening
        // must then tick 10 and not 8.
        dialog.findViewById(R.id.col_10).performClick();
        Screens.idle(500);
        assertFalse(dialog.isShowing());
        assertEquals(10, prefs().getInt("num_cols"));
        assertEquals("10", text(config, R.id.num_cols_value_n));

        config.findViewById(R.id.num_cols_n).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(marked(dialog, R.id.col_10) && !marked(dialog, R.id.col_8));
    }

    @Test
    public void privacyOpensThePolicyInAViewer() {
        ConfigActivity config = open("en");
        config.findViewById(R.id.privacy_n).performClick();
        Intent viewer = shadowOf(config).getNextStartedActivity();
        // Only the action and the https scheme are fixed, not the full address.
        assertTrue(viewer.getAction().equals(Intent.ACTION_VIEW) && viewer.getDataString().startsWith("https://"));
    }

    @Test
    public void removeAdsIsRefusedUnpaidAndDoneOncePaid() {
        ConfigActivity config = open("en");
        View removeAds = config.findViewById(R.id.remove_ads_n);
        // Before setPaid the purchase fails. The toast must carry BILLING_UNAVAILABLE, and nothing
        // is stored or hidden.
        removeAds.performClick();
        assertEquals("Error: purchaseProduct: " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("IS_AD_REMOVED"));
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // Once the product is paid, the same click stores the flag and hides the button. The
        // purchase the client reports is then acknowledged.
        BillingClient.setPaid("removeads");
        removeAds.performClick();
        assertEquals("Ads removed. Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("IS_AD_REMOVED"));
        assertEquals(View.GONE, removeAds.getVisibility());
        assertTrue(BillingClient.newBuilder(config).build().queryPurchases(BillingClient.SkuType.INAPP)
                .getPurchasesList().get(0).isAcknowledged());
    }
}
