/*
 * Sends debug and info messages to the platform log, all under one shared tag.
 */
package log.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "wordsearch";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
