/*
 * A key and value pair that MapUtils.ofEntries puts into a map.
 */
package entries;

/**
 * A key and its value.
 */
public final class MapEntry {
    public final String key;
    public final Object value;

    public MapEntry(final String key, final Object value) {
        this.key = key;
        this.value = value;
    }
}
