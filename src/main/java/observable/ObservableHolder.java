/*
 * Holds the live data that kinds 8 and 10 read a ValueHolder from; it may hold no value yet.
 */
package observable;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds an observable source.
 */
public final class ObservableHolder {
    public final MutableLiveData<Object> source;

    public ObservableHolder(final MutableLiveData<Object> source) {
        this.source = source;
    }
}
