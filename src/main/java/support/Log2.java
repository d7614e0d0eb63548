package support;

import android.util.Log;

/**
 * Logs errors and warnings under one tag.
 */
public final class Log2 {
    private static final String TAG = "TaskRunnable";

    private Log2() {
    }

    public static void error(final String message) {
        Log.e(TAG, message);
    }

    public static void warn(final String message) {
        Log.w(TAG, message);
    }
}
