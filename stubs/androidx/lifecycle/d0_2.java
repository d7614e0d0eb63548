// Stand-in for AndroidX LiveData, written from its callers here.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a value and tells its observers of each new one.
 */
public class d0_2 {
    private final List<e0_2> observers = new ArrayList<>();
    private Object value;

    public final Object d() {
        return value;
    }

    public final void f(final e0_2 observer) {
        observers.add(observer);
    }

    public final void setValue(final Object value) {
        this.value = value;
        for (e0_2 observer : observers) {
            observer.onChanged(value);
        }
    }
}
