/*
 * Static helpers that call a FileResultCallback at once on the calling thread; notifyPath wraps
 * the path in a FileResult and goes through notifyResult.
 */
package files;

import output.FileResult;

/**
 * Hands file results and errors to their callbacks.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void notifyPath(final String path, final FileResultCallback callback) {
        notifyResult(new FileResult(path), callback);
    }

    public static void notifyResult(final FileResult result, final FileResultCallback callback) {
        callback.onSuccess(result);
    }

    /**
     * The exception reaches onError as given, without wrapping.
     */
    public static void notifyError(final Exception exception, final FileResultCallback callback) {
        callback.onError(exception);
    }
}
