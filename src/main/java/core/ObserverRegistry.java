/*
 * Wraps one ObserverTable; register adds an observer unless an equal one is already there, keeping
 * insertion order.
 */
package core;

import androidx.lifecycle.Observer;

import observers.ObserverTable;

/**
 * Keeps the observers of an owner in one table.
 */
public final class ObserverRegistry {
    private final ObserverTable observers = new ObserverTable();

    public final ObserverTable getObservers() {
        return observers;
    }

    public final void register(final Observer<Object> observer) {
        observers.addObserver(observer);
    }
}
