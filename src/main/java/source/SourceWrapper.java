/*
 * An Observer that puts every received value on its LiveDataOwner through setValue, which Android
 * allows only on the main thread.
 */
package source;

import androidx.lifecycle.Observer;

import livedata.LiveDataOwner;

/**
 * Sets each changed value on its owner.
 */
public final class SourceWrapper implements Observer<Object> {
    public final LiveDataOwner owner;
    public final int kind;

    public SourceWrapper(final LiveDataOwner owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Object value) {
        owner.setValue(value);
    }
}
