/*
 * Calls maybeShowRateDialog on a fresh store and checks three things: each call counts a launch,
 * the first call records the first-launch time, and no dialog appears either on the first two
 * launches or, four days on, once the never-again flag is set.
 */
package word.a.a.a.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import word.WordSearch;

@RunWith(RobolectricTestRunner.class)
public class RateDialogHelperTest {

    @Test
    public void noPromptOnTheFirstLaunchBeforeThreeDaysOrOnceDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
        long now = System.currentTimeMillis();

        RateDialogHelper.maybeShowRateDialog(activity, prefs);
        assertEquals(1, prefs.getLong("app_launch_count"));
        assertTrue(prefs.getLong("app_first_launch") >= now);
        RateDialogHelper.maybeShowRateDialog(activity, prefs);
        assertEquals(2, prefs.getLong("app_launch_count"));
        assertNull(ShadowDialog.getLatestDialog());

        // Four days is 4 × 86,400,000 ms, so only the flag can hold the prompt back. The count
        // staying at 2 shows that a disabled prompt also stops counting.
        prefs.putLong("app_first_launch", now - 4 * 86400000L);
        prefs.putBoolean("dont_show_rate_dialog_again", true);
        RateDialogHelper.maybeShowRateDialog(activity, prefs);
        assertEquals(2, prefs.getLong("app_launch_count"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
