/*
 * Kind 6 reads its holder's value and hands it to a callback.
 */
package core;

/**
 * A result read from its source value.
 */
public final class ResultFuture {
    public final ValueHolder source;

    public ResultFuture(final ValueHolder source) {
        this.source = source;
    }
}
