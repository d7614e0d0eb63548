// Stand-in for the local-auth plugin, written from its callers here.
package io.flutter.plugins.localauth;

import android.app.Activity;

/**
 * The plugin and the activity it prompts in.
 */
public final class LocalAuthPlugin {
    public final Activity activity;

    public LocalAuthPlugin(final Activity activity) {
        this.activity = activity;
    }
}
