/*
 * Kind 13 calls authenticate with the plugin's activity.
 */
package auth;

import android.app.Activity;

/**
 * The device's authentication prompt.
 */
public interface AuthPrompt {
    void authenticate(Activity activity);
}
