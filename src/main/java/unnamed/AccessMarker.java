package unnamed;

/**
 * Marks the NetworkConnectionInfoImpl constructor that its builder calls.
 */
public final class AccessMarker {
}
