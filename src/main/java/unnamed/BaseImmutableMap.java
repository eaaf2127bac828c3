package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Read-only map whose entry set, key set and values are built by i(), j() and k() (see
 * BaseImmutableCollection).
 */
public abstract class BaseImmutableMap<K, V> extends AbstractMap<K, V> {

    public abstract BaseImmutableSet<Map.Entry<K, V>> i();

    public abstract BaseImmutableSet<K> j();

    public abstract BaseImmutableCollection<V> k();

    /** Whether this is a view onto part of a larger structure. */
    public abstract boolean m();

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return i();
    }
}
