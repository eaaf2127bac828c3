package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Combines cg0 and Function0, adding get() to read the V value.
 */
public
interface bg0<V> extends cg0<V>, Function0<V> {
    V get();
}
