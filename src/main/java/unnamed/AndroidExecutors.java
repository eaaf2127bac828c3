/*
 * Returns a new cached pool on every call, so each caller gets a separate pool. Such a pool reuses
 * a thread that has been idle for less than sixty seconds.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool BackgroundExecutors uses on Android: threads made as needed, ended when idle.
 */
public final class AndroidExecutors {

    public static ExecutorService newCachedThreadPool() {
        return Executors.newCachedThreadPool();
    }
}
