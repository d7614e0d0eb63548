// Stand-in for a MediatorLiveData source, written from its callers here.
package androidx.lifecycle;

/**
 * Passes each value of a source on to its observer.
 */
public final class c0_2 implements e0_2 {
    public final e0_2 n;

    public c0_2(final d0_2 source, final e0_2 n) {
        this.n = n;
    }

    @Override
    public final void onChanged(final Object value) {
        n.onChanged(value);
    }
}
