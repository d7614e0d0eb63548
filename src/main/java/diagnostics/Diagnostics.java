/*
 * Logs misuse warnings under the Diagnostics tag, such as a source added twice.
 */
package diagnostics;

import android.util.Log;

/**
 * Reports misuse as a warning.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(final String message) {
        Log.w("Diagnostics", message);
    }
}
