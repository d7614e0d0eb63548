package core;

/**
 * An observer that joins a registry's table.
 */
public interface ObserverEntry {
}
