package observable;

import androidx.lifecycle.d0_2;

/**
 * Holds an observable source.
 */
public final class ObservableHolder {
    public final d0_2 source;

    public ObservableHolder(final d0_2 source) {
        this.source = source;
    }
}
