/*
 * A node of ObserverTable; next is null at the tail and previous is null at the head.
 */
package observers;

/**
 * One entry of an observer table.
 */
public final class ObserverNode {
    public final Object key;
    public final Object value;
    public ObserverNode next;
    public ObserverNode previous;

    public ObserverNode(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }
}
