// Stand-in for AndroidX Lifecycle's observer, written from its callers here.
package androidx.lifecycle;

/**
 * Told of each new value.
 */
public interface e0_2 {
    void onChanged(Object value);
}
