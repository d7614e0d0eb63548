/*
 * A CompletableFuture completed through set or setException; kind 20 sets it, and kind 8 fails it
 * when its source holds no value.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future that is completed by set or setException.
 */
public final class SettableFuture extends CompletableFuture<Object> {
    public final void set(final Object value) {
        complete(value);
    }

    public final void setException(final Throwable throwable) {
        completeExceptionally(throwable);
    }
}
