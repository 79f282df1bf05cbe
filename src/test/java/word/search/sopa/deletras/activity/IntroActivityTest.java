/*
 * Starts IntroActivity through Robolectric and checks the start-up path to the menu, the first-run
 * language choice, the help pager, and the rate prompt and button. Start-up counts as done once
 * the rate button is visible; Screens.waitFor polls for that while running the main looper. Each
 * case is set up or checked through the app component's preference store.
 */
package word.search.sopa.deletras.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import word.WordSearch;
import word.a.a.a.dialog.HelpDialog;
import word.a.a.a.dialog.RateDialog;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.Screens;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void startsThroughTheApplicationToTheMenu() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(intro.getApplication() instanceof WordSearch);
        // The injected fields must already be set when setup returns, before the start-up work is
        // waited for.
        assertTrue(intro.prefs != null && intro.bus != null && intro.networkMonitor != null);

        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        assertEquals("Word Search", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        assertEquals("Play", ((TextView) intro.findViewById(R.id.play)).getText().toString());
        // The avi view must be gone once start-up has finished.
        assertEquals(View.GONE, intro.findViewById(R.id.avi).getVisibility());
        assertEquals("en", intro.prefs.getString("pref_language"));
    }

    static IntroActivity started() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        return intro;
    }

    @Test
    public void firstRunStoresAListedDeviceLanguageElseEnglish() {
        // Each case is locale, stored code, title. es is kept as the device language; ar gives en,
        // so English is stored.
        String[][] cases = {{"es", "es", "Sopa de letras"}, {"ar", "en", "Word Search"}};
        for (String[] c : cases) {
            // Clearing the store makes each case a first run. The start-up database must exist
            // afterwards.
            RuntimeEnvironment.getApplication().getSharedPreferences("default_shared_prefs", 0).edit().clear().commit();
            RuntimeEnvironment.setQualifiers(c[0]);
            IntroActivity intro = started();
            assertEquals(c[1], intro.prefs.getString("pref_language"));
            assertEquals(8, intro.prefs.getInt("num_cols"));
            assertEquals(c[2], ((TextView) intro.findViewById(R.id.title)).getText().toString());
            assertTrue(intro.getDatabasePath("words.db").exists());
        }
    }

    @Test
    public void helpShowsThreePagesAndPlaysPageOneOnOpenAndReselect() {
        IntroActivity intro = started();
        intro.findViewById(R.id.help_btn).performClick();
        Screens.idle(100);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog && help.isShowing());
        ViewPager pager = help.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        View marker = help.findViewById(R.id.demo_marker);
        assertNotNull(marker.getAnimation());

        // Page 2 is the last of the three, and its texts must include both hint sections.
        pager.setCurrentItem(2);
        Screens.idle(500);
        assertTrue(Screens.texts(help.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Hints", intro.getString(R.string.hints_text),
                "Hint reward", intro.getString(R.string.hint_reward_text))));
        // Clearing the animation first proves that going back to page 0 starts it again.
        marker.clearAnimation();
        pager.setCurrentItem(0);
        assertNotNull(marker.getAnimation());
    }

    @Test
    public void rateOpensTheStorePageAndThePromptComesOnTheSecondLaunchAfterThreeDays() {
        PrefsStore prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
        // One earlier launch plus a first launch four days ago makes this the second launch past
        // three days, so the prompt must appear.
        prefs.putLong("app_launch_count", 1);
        prefs.putLong("app_first_launch", System.currentTimeMillis() - 4 * 86400000L);
        IntroActivity intro = started();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RateDialog);
        ShadowDialog.getLatestDialog().onBackPressed();

        // The button must open the market link rather than the web page, and set the never-again
        // flag just as the prompt's Rate does.
        intro.findViewById(R.id.rate_btn).performClick();
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + intro.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("dont_show_rate_dialog_again"));
    }
}
