/*
 * A doubly linked list of distinct keys in insertion order; addObserver keeps head, tail and size
 * in step.
 */
package observers;

import java.util.Objects;

/**
 * A linked table of observers, in the order they were added.
 */
public final class ObserverTable {
    public ObserverNode head;
    public ObserverNode tail;
    public int size;

    public final ObserverNode find(final Object key) {
        ObserverNode node = head;
        // Compares with Objects.equals, starting at head; gives null when the key is absent.
        while (node != null && !Objects.equals(node.key, key)) {
            node = node.next;
        }
        return node;
    }

    public final void addObserver(final Object observer) {
        // A duplicate is ignored: adding A, B, A leaves size 2 and the order A, B.
        if (find(observer) != null) {
            return;
        }
        ObserverNode node = new ObserverNode(observer, observer);
        size++;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
        }
        tail = node;
    }
}
