package concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its owner may cancel.
 */
public final class CancellableFuture extends CompletableFuture<Object> {
}
