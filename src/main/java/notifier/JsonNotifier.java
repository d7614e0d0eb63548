/*
 * channel stays null until attached; kind 24 sends nothing before then.
 */
package notifier;

import channel.MethodChannelSink;

/**
 * Sends JSON errors through its channel once one is attached.
 */
public final class JsonNotifier {
    public MethodChannelSink channel;
}
