/*
 * Read-only collection root: subclasses supply an UnmodifiableIterator and the partial-view
 * answer, and copyIntoArray works for every subclass because it only iterates.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractCollection;

/**
 * Base of the read-only collections ImmutableHashMap hands out (Guava's own bases cannot be
 * subclassed outside Guava). The members carry the names Guava gives them.
 */
public abstract class BaseImmutableCollection<E> extends AbstractCollection<E> {

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    /** Whether this is a view onto part of a larger structure. */
    public abstract boolean isPartialView();

    /** Copies the elements into target from offset on, and returns the offset after the last. */
    public int copyIntoArray(Object[] target, int offset) {
        // target must have room from offset for size() elements, or an
        // ArrayIndexOutOfBoundsException is thrown after the earlier slots are written.
        for (E element : this) {
            target[offset++] = element;
        }
        return offset;
    }
}
