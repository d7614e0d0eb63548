/*
 * State that kind 5 edits: when it removes the last owner reference, it sends null to the live
 * data and clears both fields.
 */
package core;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds a live data source while any owner observes it.
 */
public final class SourceHolder {
    public final Object lock = new Object();
    public final Set<OwnerRef> observers = new HashSet<>();
    public MutableLiveData<Object> liveData;
    public Object current;
}
