package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Utility class to create Disposable instances from other types.
 */
public final class Disposables {

    /**
     * Returns the shared EmptyDisposable instance instead of creating a new one on each call.
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * A null run is rejected right away with the message "run is null".
     */
    public static Disposable fromRunnable(Runnable run) {
        return io.reactivex.disposables.Disposables.fromRunnable(run);
    }
}
