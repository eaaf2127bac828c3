/*
 * Implementations decide where values are kept for each Context; load is declared to throw any
 * Exception.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Gives a value for a Context, loading it with loadFunction where it has none.
 */
public interface ValueCache<T> {
    @NonNull
    T load(@NonNull Context context, @NonNull LoadFunction<T> loadFunction) throws Exception;
}
