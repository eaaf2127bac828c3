/*
 * Read-only set base that supplies Set's equality and hash rules, a table-sizing helper for hashed
 * subclasses, and an asList view left to subclasses.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * Read-only set (see BaseImmutableCollection); asList() is its list view, built by createAsList().
 */
public abstract class BaseImmutableSet<E> extends BaseImmutableCollection<E> implements Set<E> {

    /**
     * The hash table size for a set of the given size: the smallest power of two that keeps the
     * table under 70% full, so linear probing always meets an empty bucket.
     */
    public static int chooseTableSize(int size) {
        // Example: size 5 gives highestOneBit(4) << 1 = 8, and 8 × 0.7 = 5.6 holds 5, so 8; size 6
        // also starts at 8, but 5.6 < 6, so 16; size 0 gives 2.
        int tableSize = Integer.highestOneBit(Math.max(size, 2) - 1) << 1;
        while (tableSize * 0.7 < size) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    /** Equal to any set with the same elements, as Set's contract asks. */
    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof Set && ((Set<?>) other).size() == size() && containsAll((Set<?>) other);
    }

    /** The sum of the elements' hashes, as Set's contract asks. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            hash += Objects.hashCode(element);
        }
        return hash;
    }

    public BaseImmutableList<E> asList() {
        return createAsList();
    }

    public BaseImmutableList<E> createAsList() {
        // By default this throws, so asList works only in subclasses that override createAsList.
        throw new UnsupportedOperationException();
    }
}
