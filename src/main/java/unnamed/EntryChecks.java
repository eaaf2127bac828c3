/*
 * Throws NullPointerException for a null key or value.
 */
package unnamed;

/**
 * Refuses map entries with a null key or value.
 */
public final class EntryChecks {

    public static void checkEntry(Object key, Object value) {
        // The key is checked first, so with both null the message is about the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
