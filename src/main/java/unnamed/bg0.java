package unnamed;

/**
 * Combines cg0 and j60, adding get() to read the V value.
 */
public
interface bg0<V> extends cg0<V>, j60<V> {
    V get();
}
