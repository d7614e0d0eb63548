/*
 * Builds a map from key and value entries.
 */
package maps;

import entries.MapEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds maps from entries.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A LinkedHashMap keeps the entries' order; a repeated key keeps its first place but takes the
     * last value.
     */
    public static Map<String, Object> ofEntries(final MapEntry... entries) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (MapEntry entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
