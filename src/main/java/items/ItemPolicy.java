/*
 * Kind 17 keeps a set's key mapping only when this returns true.
 */
package items;

/**
 * Decides whether a record's key is kept.
 */
public interface ItemPolicy {
    boolean shouldKeep();
}
