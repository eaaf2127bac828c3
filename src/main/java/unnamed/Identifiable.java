package unnamed;

/**
 * Marks a value that names what it is.
 */
public interface Identifiable {
}
