/*
 * A single method that yields a value from a Context and may throw.
 */
package unnamed;

import android.content.Context;

/**
 * Loads a value from its source.
 */
public interface LoadFunction<T> {
    T load(Context context) throws Exception;
}
