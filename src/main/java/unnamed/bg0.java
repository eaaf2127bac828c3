package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Combines KProperty and Function0, adding get() to read the V value.
 */
public
interface bg0<V> extends KProperty<V>, Function0<V> {
    V get();
}
