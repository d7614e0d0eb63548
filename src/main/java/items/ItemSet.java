/*
 * current stays null until kind 16 sets it; afterUpdate runs after each replacement.
 */
package items;

/**
 * A set whose current record is replaced on update.
 */
public final class ItemSet {
    public ItemRecord current;
    public final Runnable afterUpdate;

    public ItemSet(final Runnable afterUpdate) {
        this.afterUpdate = afterUpdate;
    }
}
