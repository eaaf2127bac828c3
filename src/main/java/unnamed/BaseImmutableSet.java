package unnamed;

import java.util.Set;

/**
 * Read-only set (see BaseImmutableCollection); h() is its list view, built by u().
 */
public abstract class BaseImmutableSet<E> extends BaseImmutableCollection<E> implements Set<E> {

    /**
     * The hash table size for a set of the given size: the smallest power of two that keeps the
     * table under 70% full, so linear probing always meets an empty bucket.
     */
    public static int q(int size) {
        int tableSize = Integer.highestOneBit(Math.max(size, 2) - 1) << 1;
        while (tableSize * 0.7 < size) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    public BaseImmutableList<E> h() {
        return u();
    }

    public BaseImmutableList<E> u() {
        throw new UnsupportedOperationException();
    }
}
