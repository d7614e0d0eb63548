/*
 * Kind 28 passes its argument to success once a sink is attached.
 */
package channel;

/**
 * Receives events.
 */
public interface EventSink {
    void success(Object event);
}
