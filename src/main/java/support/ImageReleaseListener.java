/*
 * Kind 25 calls it with its writer argument.
 */
package support;

import android.media.ImageWriter;

/**
 * Told when an image writer releases an image.
 */
public interface ImageReleaseListener {
    void onImageReleased(ImageWriter writer);
}
