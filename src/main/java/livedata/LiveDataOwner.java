package livedata;

import androidx.lifecycle.d0_2;

import observers.ObserverTable;

/**
 * Live data that takes its value from the sources in its table.
 */
public final class LiveDataOwner extends d0_2 {
    public final ObserverTable observers = new ObserverTable();
    public int activeCount;
}
