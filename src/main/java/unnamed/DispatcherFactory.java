/*
 * Static factories that return a new DefaultDispatcher or IoDispatcher instance on every call.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherFactory {

    public static CoroutineDispatcher createDefaultDispatcher() {
        return new DefaultDispatcher();
    }

    public static CoroutineDispatcher createIoDispatcher() {
        return new IoDispatcher();
    }
}
