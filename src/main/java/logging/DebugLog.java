/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package logging;

import android.util.Log;

/**
 * Logs debug messages.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(final String tag, final String message) {
        Log.d(tag, message);
    }
}
