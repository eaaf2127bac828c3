package unnamed;

/**
 * Each factory method builds a new dispatcher on every call; none is cached.
 */
public abstract class DispatcherFactory {

    public static Dispatcher createDefaultDispatcher() {
        return new DefaultDispatcher();
    }

    public static Dispatcher createIoDispatcher() {
        return new IoDispatcher();
    }
}
