// Stand-in for the local-auth plugin, written from its callers here.
package io.flutter.plugins.localauth;

import android.app.Activity;

/**
 * The plugin and the activity it prompts in.
 */
public final class c_2 {
    public final Activity r;

    public c_2(final Activity r) {
        this.r = r;
    }
}
