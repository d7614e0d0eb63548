/*
 * A record with a key, an optional handler whose policy kind 17 consults, and a removal task that
 * kind 16 runs when the record is replaced.
 */
package items;

/**
 * A keyed record with an optional handler and the task that removes it.
 */
public final class ItemRecord {
    private final Object key;
    /**
     * May be null; kind 17 then drops the record's key from the manager's map.
     */
    public final Handler handler;
    public final Runnable removeTask;

    public ItemRecord(final Object key, final Handler handler, final Runnable removeTask) {
        this.key = key;
        this.handler = handler;
        this.removeTask = removeTask;
    }

    public final Object key() {
        return key;
    }

    /**
     * Holds the policy that decides whether a record's key is kept.
     */
    public static final class Handler {
        public final ItemPolicy policy;

        public Handler(final ItemPolicy policy) {
            this.policy = policy;
        }
    }
}
