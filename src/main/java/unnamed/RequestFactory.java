/*
 * Turns a string into a Request; implementations decide what the string means.
 */
package unnamed;

/**
 * Makes the Request for a string, as RequestHolder hands it on.
 */
public interface RequestFactory {
    Request create(String str);
}
