package core;

import androidx.lifecycle.e0_2;

/**
 * Passes each changed value on to its target observer.
 */
public final class RunnableAdapter implements e0_2 {
    public final e0_2 target;
    public final int kind;

    public RunnableAdapter(final e0_2 target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Object value) {
        target.onChanged(value);
    }
}
