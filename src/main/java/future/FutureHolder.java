package future;

import java.util.concurrent.CompletableFuture;

import output.FileResult;

/**
 * A file result that the caller completes.
 */
public final class FutureHolder extends CompletableFuture<FileResult> {
}
