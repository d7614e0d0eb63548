/*
 * Holds the consumer that kind 21 passes its list argument to.
 */
package lists;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Holds the callback that receives a list.
 */
public final class ListHolder {
    public final Consumer<ArrayList<Object>> callback;

    public ListHolder(final Consumer<ArrayList<Object>> callback) {
        this.callback = callback;
    }
}
