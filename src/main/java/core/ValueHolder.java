/*
 * Wraps the value that kinds 6, 8, 9 and 10 read.
 */
package core;

/**
 * Holds one value.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(final Object value) {
        this.value = value;
    }
}
