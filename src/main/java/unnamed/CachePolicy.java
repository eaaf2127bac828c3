/*
 * Holds one okhttp RealConnectionPool, built once in the constructor from a count, a duration and
 * a time unit, and exposed through a final field.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.RealConnectionPool;

public final class CachePolicy {

    public final RealConnectionPool cache;

    public CachePolicy() {
        // Defaults pass 5, 5 and MINUTES on to RealConnectionPool.
        this(5, 5L, TimeUnit.MINUTES);
    }

    public CachePolicy(final int initialCapacity, final long duration, final TimeUnit timeUnit) {
        this.cache = new RealConnectionPool(initialCapacity, duration, timeUnit);
    }
}
