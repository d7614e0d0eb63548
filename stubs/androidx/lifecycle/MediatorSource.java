// Stand-in for a MediatorLiveData source, which AndroidX keeps private; written from its callers here.
package androidx.lifecycle;

/**
 * Passes each value of a source on to its observer.
 */
public final class MediatorSource implements Observer<Object> {
    public final Observer<Object> observer;

    public MediatorSource(final LiveData<?> source, final Observer<Object> observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(final Object value) {
        // Passes on every value, unlike AndroidX, which skips a value whose source version it has
        // already seen.
        observer.onChanged(value);
    }
}
