/*
 * Read-only list whose iterator is built only on the abstract get and size, walking the indexes
 * from 0 upward.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Read-only indexed list (see BaseImmutableCollection).
 */
public abstract class BaseImmutableList<E> extends BaseImmutableCollection<E> {

    public abstract E get(int index);

    @Override
    public UnmodifiableIterator<E> iterator() {
        return new UnmodifiableIterator<E>() {
            int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                // Past the end, next() throws NoSuchElementException as the Iterator contract
                // asks, instead of calling get with an out-of-range index.
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                return get(next++);
            }
        };
    }
}
