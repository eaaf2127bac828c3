/*
 * A single constant that code matching that event store's database reads.
 */
package unnamed;

/**
 * The schema version of transport-runtime 3.1.9's event store database (the library keeps it
 * package-private).
 */
public final class SchemaInfo {
    public static final int version = 5;
}
