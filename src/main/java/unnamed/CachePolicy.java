package unnamed;

import java.util.concurrent.TimeUnit;

public final class CachePolicy {

    public final TimedCache cache;

    public CachePolicy() {
        // Defaults pass 5, 5 and MINUTES on to TimedCache.
        this(5, 5L, TimeUnit.MINUTES);
    }

    public CachePolicy(final int initialCapacity, final long duration, final TimeUnit timeUnit) {
        this.cache = new TimedCache(initialCapacity, duration, timeUnit);
    }
}
