/*
 * Drives a RateDialog through its four ways out on a plain Robolectric activity and checks the
 * shared preference store after each one. Back only closes it. Later closes it and resets the
 * launch count and first-launch time. No thanks and Rate both set the never-again flag, and Rate
 * also opens the store's web page. Each step builds a new dialog on the same activity and the same
 * store, so the flag and the counters carry over from one step to the next.
 */
package word.a.a.a.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * Key of the boolean that, once true, stops the prompt. The first check expects it to read
     * false after Back, so a fresh store must report false for it.
     */
    private static final String FLAG = "dont_show_rate_dialog_again";

    @Test
    public void laterPostponesThePromptNoThanksAndRateStopItAndBackOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
        RateDialog dialog = new RateDialog(activity);
        dialog.show();
        // Back must close the dialog without touching the flag. One assertFalse covers both, so
        // either one failing fails the test.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing() || prefs.getBoolean(FLAG));

        // later: the prompt is postponed, its launch and day counts start again
        prefs.putLong("app_launch_count", 5);
        // A first launch 1 ms after the epoch lies far in the past. The later check that it is at
        // least now therefore proves Later wrote the current time rather than keeping the old
        // value.
        prefs.putLong("app_first_launch", 1);
        // Taken before the click, so any time Later writes can be no smaller.
        long now = System.currentTimeMillis();
        dialog = new RateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.later_n).performClick();
        assertFalse(dialog.isShowing() || prefs.getBoolean(FLAG));
        assertEquals(0, prefs.getLong("app_launch_count"));
        assertTrue(prefs.getLong("app_first_launch") >= now);

        dialog = new RateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.no_thanks_n).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean(FLAG));
        // The shadow queues started activities, so null means nothing has been started by this
        // dialog or by the ones before it.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no store app: the store's web page opens instead
        shadowOf(activity.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // No thanks left the flag set. Clearing it lets the Rate step show that it sets the flag
        // again.
        prefs.putBoolean(FLAG, false);
        dialog = new RateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.rate_n).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean(FLAG));
    }
}
