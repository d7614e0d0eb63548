/*
 * Wraps the sink that kinds 2, 12 and 23 send their argument to unchanged.
 */
package bridge;

/**
 * Holds the sink that values are forwarded to.
 */
public final class ChannelHolder {
    public final Sink sink;

    public ChannelHolder(final Sink sink) {
        this.sink = sink;
    }

    /**
     * Receives forwarded values.
     */
    public interface Sink {
        void send(Object message);
    }
}
