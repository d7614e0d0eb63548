/*
 * A MutableLiveData whose table lists added sources; kind 14 observes a new source only while
 * activeCount is above zero.
 */
package livedata;

import androidx.lifecycle.MutableLiveData;

import observers.ObserverTable;

/**
 * Live data that takes its value from the sources in its table.
 */
public final class LiveDataOwner extends MutableLiveData<Object> {
    public final ObserverTable observers = new ObserverTable();
    public int activeCount;
}
