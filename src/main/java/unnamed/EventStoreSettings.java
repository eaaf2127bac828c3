/*
 * Holds a single shared default instance and carries no settings of its own.
 */
package unnamed;

/**
 * The event store's settings, as TransportUtils hands them out (the library's own class is not
 * public).
 */
public final class EventStoreSettings {
    public static final EventStoreSettings DEFAULT = new EventStoreSettings();
}
