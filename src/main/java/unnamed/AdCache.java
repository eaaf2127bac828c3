/*
 * Wraps an AdPool's deque without copying it, so adds and polls here change the same pool every
 * other holder sees. poll() returns null when the pool is empty, and ArrayDeque rejects a null
 * add.
 */
package unnamed;

/** First-in, first-out access to a placement's pool. */
public final class AdCache {
    private final AdPool pool;

    public AdCache(AdPool pool) {
        this.pool = pool;
    }

    public int size() {
        return pool.ads.size();
    }

    public NativeAd poll() {
        return pool.ads.poll();
    }

    public void add(NativeAd ad) {
        pool.ads.add(ad);
    }
}
