/*
 * The file path that onSuccess of a FileResultCallback receives.
 */
package output;

/**
 * The path of a written file.
 */
public final class FileResult {
    public final String path;

    public FileResult(final String path) {
        this.path = path;
    }
}
