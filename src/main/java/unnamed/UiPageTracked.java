/*
 * ProxyPage implements this by returning its uiPageName field.
 */
package unnamed;

/** A screen, fragment or dialog that has a page name for tracking. */
public interface UiPageTracked {
    String getUiPageName();
}
