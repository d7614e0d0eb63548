/*
 * Binds an output file to the callback that is told its path.
 */
package callbacks;

import files.FileResultCallback;
import files.FileUtils;

import java.io.File;

/**
 * Reports a file's path to a callback once a response arrives.
 */
public final class CallbackSlot {
    public final File file;
    public final FileResultCallback callback;

    public CallbackSlot(final File file, final FileResultCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    /**
     * The response is ignored; a relative file resolves against the working directory before its
     * path reaches onSuccess.
     */
    public final void deliver(final ResponseData responseData) {
        FileUtils.notifyPath(file.getAbsolutePath(), callback);
    }
}
