/*
 * Binds a dispatcher to one source object, so callers post events by code alone. Every emit builds
 * a new BusEvent tagged with that source.
 */
package unnamed;

/** Posts events raised by one source to a dispatcher. */
public final class Emitter {
    private final BusDispatcher dispatcher;
    private final Object source;

    public Emitter(BusDispatcher dispatcher, Object source) {
        this.dispatcher = dispatcher;
        this.source = source;
    }

    public void emit(int code) {
        // Sends null as the data.
        emit(code, null);
    }

    public void emit(int code, Object data) {
        dispatcher.post(new BusEvent(code, data).withSource(source));
    }
}
