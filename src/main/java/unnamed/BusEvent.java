/*
 * An event holds a fixed code and payload plus a mutable source, which withSource sets in place.
 */
package unnamed;

/**
 * One event on a dispatcher: an int code, an optional payload and the object that raised it.
 */
public class BusEvent {
    public final int code;
    public final Object data;
    public Object source;

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public static BusEvent fromCode(int code) {
        return new BusEvent(code, null);
    }

    /**
     * This changes the event itself and does not copy it, so every holder of this instance sees
     * the new source, and the same event comes back for chaining.
     */
    public BusEvent withSource(Object source) {
        this.source = source;
        return this;
    }

    public Object getData() {
        return data;
    }

    public Object getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "BusEvent(code=" + code + ", data=" + data + ", source=" + source + ")";
    }
}
