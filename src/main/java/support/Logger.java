/*
 * Writes errors and warnings to the Android log under the TaskRunnable tag, where the tests look
 * for the kind 0 and 14 messages.
 */
package support;

import android.util.Log;

/**
 * Logs errors and warnings under one tag.
 */
public final class Logger {
    private static final String TAG = "TaskRunnable";

    private Logger() {
    }

    public static void error(final String message) {
        Log.e(TAG, message);
    }

    public static void warn(final String message) {
        Log.w(TAG, message);
    }
}
