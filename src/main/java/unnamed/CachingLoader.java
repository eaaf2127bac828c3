/*
 * Read-through cache: load first asks the subclass's read for a stored value. Only when read
 * returns null does it fetch from the fallback cache, or from the load function if there is no
 * fallback, and then write the result back through save. Subclasses supply the storage by
 * implementing read and write.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public abstract class CachingLoader<T> implements ValueCache<T> {

    public final ValueCache<T> fallback;

    public abstract void write(@NonNull Context context, @NonNull T data);

    @Nullable
    public abstract T read(@NonNull Context context);

    public CachingLoader(ValueCache<T> fallback) {
        this.fallback = fallback;
    }

    @NonNull
    @Override
    public final synchronized T load(@NonNull Context context, @NonNull LoadFunction<T> loadFunction) throws Exception {

        T data = read(context);
        if (data == null) {
            @Nullable final ValueCache<T> fallback = this.fallback;
            if (fallback != null) {
                data = fallback.load(context, loadFunction);
            } else {
                data = loadFunction.load(context);
            }
            // A null from the fallback or the load function fails in requireNonNull inside save,
            // so write never receives null and the exception reaches the caller.
            save(context, data);
        }
        return data;
    }

    public final void save(@NonNull Context context, @NonNull T data) {
        Objects.requireNonNull(data);
        write(context, data);

    }

}
