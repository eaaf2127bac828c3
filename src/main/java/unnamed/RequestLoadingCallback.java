/*
 * Lets a screen show and hide its progress around one request.
 */
package unnamed;

/**
 * Told by ApiClient when a request starts and when its reply or error has arrived.
 */
public interface RequestLoadingCallback {
    void showLoading();

    void hideLoading();
}
