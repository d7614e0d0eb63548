/*
 * Holds the context whose shared preferences kind 19 reads the permission token from.
 */
package health;

import android.content.Context;

/**
 * A health data client bound to a context.
 */
public final class HealthDataClient {
    public final Context context;

    public HealthDataClient(final Context context) {
        this.context = context;
    }
}
