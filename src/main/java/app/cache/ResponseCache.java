/*
 * Keeps strings in a static, process-wide map keyed by string, each valid for one day after its
 * last put. Entries are evicted lazily, when get finds them expired or with a null value.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ResponseCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();

    public static String get(String key) {
        Object obj;
        ConcurrentHashMap concurrentHashMap = entries;
        if (concurrentHashMap != null && (obj = concurrentHashMap.get(key)) != null) {
            CacheEntry entry = (CacheEntry) obj;
            long timestamp = entry.timestamp;
            long maxAge = entry.maxAgeMillis;
            // An entry stays fresh only while its age is below the limit. With the 86,400,000 ms
            // limit and a store time of 1,000, it is returned at 86,400,999 but removed at
            // 86,401,000.
            if (System.currentTimeMillis() - timestamp < maxAge) {
                String value = entry.value;
                if (value != null) {
                    return value;
                }
            }
            // Expired entries and entries with a null value are removed on this read, so the next
            // get misses at once.
            concurrentHashMap.remove(key);
        }
        return null;
    }

    public static void put(String key, String value) {
        // Null is stored as an empty string, so get returns "" for it rather than null.
        if (value == null) {
            value = "";
        }
        ConcurrentHashMap concurrentHashMap = entries;
        CacheEntry entry = (CacheEntry) concurrentHashMap.get(key);
        // An existing entry is updated in place, which restarts its one-day lifetime.
        if (entry == null) {
            entry = new CacheEntry();
        }
        entry.value = value;
        entry.maxAgeMillis = 86400000L;
        entry.timestamp = System.currentTimeMillis();
        concurrentHashMap.put(key, entry);
    }
}
