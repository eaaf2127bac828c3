/*
 * One-method contract for releasing held resources.
 */
package unnamed;

/** A part of the coins tab that holds requests or timers until the tab's view goes. */
public interface Destroyable {
    void destroy();
}
