/*
 * Kind 24 invokes notifyError with the JSON text and a null callback.
 */
package channel;

import core.ResultCallback;

/**
 * Invokes a method on the other side of a channel.
 */
public interface MethodChannelSink {
    void invoke(String method, Object arguments, ResultCallback callback);
}
