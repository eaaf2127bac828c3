/*
 * Declares two getters only; how priorities compare is left to the callers.
 */
package unnamed;

/** A placement's name, which keys its analytics and its coin-reward place, and its priority. */
public interface ModuleKeyProvider {
    String getName();

    int getPriority();
}
