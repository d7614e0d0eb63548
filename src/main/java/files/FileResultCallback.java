/*
 * Kinds 0, 1 and 22 report through it.
 */
package files;

import output.FileResult;

/**
 * Receives a file result or the error that prevented it.
 */
public interface FileResultCallback {
    void onSuccess(FileResult result);

    void onError(Throwable error);
}
