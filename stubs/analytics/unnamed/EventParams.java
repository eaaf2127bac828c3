/*
 * Stand-in for the analytics service's event parameters, which can't be had here: it keeps
 * nothing.
 */
package unnamed;

public final class EventParams {
    public EventParams page(String page) {
        return this;
    }
}
