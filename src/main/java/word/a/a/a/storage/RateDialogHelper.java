package word.a.a.a.storage;

import android.app.Activity;
import android.app.Dialog;

import word.a.a.a.dialog.RateDialog;

public class RateDialogHelper {

    /**
     * Call this once per app launch, since each call adds one to the launch counter.
     */
    public static void maybeShowRateDialog(Activity activity, PrefsStore store) {
        // do not show if user disabled
        if (store.getBoolean("dont_show_rate_dialog_again")) {
            return;
        }

        // increase app launches counter
        long appLaunchCount = store.getLong("app_launch_count");
        // A missing counter reads as 0, so the first call stores 1.
        appLaunchCount += 1;
        store.putLong("app_launch_count", appLaunchCount);

        // get app first launch timestamp
        Long appFirstLaunchTimestamp = store.getLong("app_first_launch");

        // if it does not exist - initialize ts (time marker variable) at current timestamp and store to shared prefs
        // otherwise restore timestamp from prefs
        if (appFirstLaunchTimestamp == 0) {
            appFirstLaunchTimestamp = System.currentTimeMillis();
            store.putLong("app_first_launch", appFirstLaunchTimestamp);
        }

        // check if we should show the dialog: 3 days and 2+ launches
        if (appLaunchCount >= 2 && System.currentTimeMillis() >= appFirstLaunchTimestamp + 259200000) {
            Dialog dialog = new RateDialog(activity);
            // Nothing is shown while the activity is finishing, but the counters above are still
            // updated.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

}
