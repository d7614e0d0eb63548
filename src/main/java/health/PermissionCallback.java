/*
 * Wraps the binder that kind 19 sends the token to as a string.
 */
package health;

import android.os.IBinder;

/**
 * The remote callback that receives a permission token.
 */
public final class PermissionCallback {
    public final IBinder binder;

    public PermissionCallback(final IBinder binder) {
        this.binder = binder;
    }
}
