/*
 * Holds the slot that kinds 0 and 1 deliver to; a null slot means no callback.
 */
package app.dispatch;

import callbacks.CallbackSlot;

/**
 * A request whose response goes to its callback slot, if it has one.
 */
public final class Request {
    public final CallbackSlot slot;

    public Request(final CallbackSlot slot) {
        this.slot = slot;
    }
}
