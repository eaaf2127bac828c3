/*
 * Callback interface with one method that takes an AdError.
 */
package unnamed;

/** Receives why an ad request was not made. */
public interface ErrorHandler {
    void handleError(AdError error);
}
