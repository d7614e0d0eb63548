// Stand-in for the Flutter holder of an event sink, written from its callers here.
package io.flutter.plugin.editing;

/**
 * Holds the event sink, null when none is attached.
 */
public final class EventSinkHolder {
    public Object eventSink;
}
