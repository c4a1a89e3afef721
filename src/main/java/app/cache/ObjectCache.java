/*
 * Holds one process-wide key-to-object map in a static field, so every caller shares the same
 * entries until clear() removes them all.
 */
package app.cache;

import java.util.HashMap;

public class ObjectCache {
    private static final HashMap<String, Object> cache = new HashMap<>();

    public static void put(String key, Object value) {
        cache.put(key, value);
    }

    public static void clear() {
        cache.clear();
    }

    public static Object get(String key) {
        return cache.get(key);
    }

    /**
     * A key stored with a null value gives the default too, just like a missing key.
     */
    public static Object getOrDefault(String key, Object defaultValue) {
        Object value = cache.get(key);
        return value != null ? value : defaultValue;
    }

}
