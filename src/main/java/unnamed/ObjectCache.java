/*
 * Keeps objects in static maps under random UUID keys until a per-key expiry on the
 * elapsed-realtime clock passes. Both public methods are synchronized, and removeExpired runs only
 * inside them. Every put and get first purges all expired entries, so an expired key reads as null
 * even when nothing else has run since.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/** Hands objects between screens by key, for a limited time. */
public final class ObjectCache {
    private static final Map<String, Object> objects = new HashMap<>();
    private static final Map<String, Long> expiries = new HashMap<>();

    private ObjectCache() {
    }

    /** Keeps the object for ttl ms and returns its key. */
    public static synchronized String put(Object object, long ttl) {
        removeExpired();
        String key = UUID.randomUUID().toString();
        objects.put(key, object);
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes; for
        // example, ttl 5000 put at 1000 ms expires once the clock reaches 6000.
        expiries.put(key, SystemClock.elapsedRealtime() + ttl);
        return key;
    }

    /** The object under the key, or null once it has expired or for an unknown key. */
    public static synchronized Object get(String key) {
        removeExpired();
        return objects.get(key);
    }

    private static void removeExpired() {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Map.Entry<String, Long>> it = expiries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (entry.getValue() <= now) {
                objects.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
