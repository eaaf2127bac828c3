/*
 * Read-only map skeleton: AbstractMap builds get, containsKey, size and its other queries on
 * entrySet(), which here is a new set from createEntrySet on each call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Read-only map whose entry set, key set and values are built by createEntrySet(), createKeySet()
 * and createValues() (see BaseImmutableCollection).
 */
public abstract class BaseImmutableMap<K, V> extends AbstractMap<K, V> {

    public abstract BaseImmutableSet<Map.Entry<K, V>> createEntrySet();

    public abstract BaseImmutableSet<K> createKeySet();

    public abstract BaseImmutableCollection<V> createValues();

    /** Whether this is a view onto part of a larger structure. */
    public abstract boolean isPartialView();

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return createEntrySet();
    }
}
