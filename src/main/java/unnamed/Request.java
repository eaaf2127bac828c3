package unnamed;

/**
 * What a RequestFactory makes.
 */
public interface Request {
}
