/*
 * Caches one value in memory: write stores it in the public field and read returns it, ignoring
 * the Context. The no-argument constructor passes a null delegate.
 */
package unnamed;

import android.content.Context;

public class ContextValueHolder<T> extends CachingLoader<T> {

    public T value;

    public ContextValueHolder() {
        this(null);
    }

    public ContextValueHolder(ValueCache<T> delegate) {
        super(delegate);
    }

    @Override
    public void write(Context context, T data) {
        this.value = data;
    }

    @Override
    public T read(Context context) {
        return value;
    }
}
