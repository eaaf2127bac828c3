/*
 * Stand-in for the analytics service's event parameters, which can't be had here: it keeps
 * nothing.
 */
package unnamed;

public final class EventParams {
    public EventParams page(String page) {
        return this;
    }

    public EventParams setLabel(String label) {
        return this;
    }

    public EventParams setValue(int value) {
        return this;
    }

    public EventParams setStartTime(long startTime) {
        return this;
    }

    public EventParams putInt(String key, int value) {
        return this;
    }

    public EventParams putString(String key, String value) {
        return this;
    }
}
