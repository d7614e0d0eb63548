/*
 * An Observer that forwards every value it receives to its target, with no filtering or change.
 */
package core;

import androidx.lifecycle.Observer;

/**
 * Passes each changed value on to its target observer.
 */
public final class RunnableAdapter implements Observer<Object> {
    public final Observer<Object> target;
    public final int kind;

    public RunnableAdapter(final Observer<Object> target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Object value) {
        target.onChanged(value);
    }
}
