/*
 * One cached string plus its store time and lifetime in milliseconds.
 */
package app.cache;

public final class CacheEntry {
    public String value;
    public long timestamp;
    public long maxAgeMillis;
}
