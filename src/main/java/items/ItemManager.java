/*
 * Tracks item sets as queued or running and by key; processItem runs a set's afterUpdate task on
 * the calling thread.
 */
package items;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Moves item sets from queued to running and processes them.
 */
public final class ItemManager {
    public final HashSet<ItemSet> queued = new HashSet<>();
    public final HashSet<ItemSet> running = new HashSet<>();
    public final HashMap<Object, ItemSet> byKey = new HashMap<>();

    public final void processItem(final ItemSet itemSet) {
        itemSet.afterUpdate.run();
    }
}
