/*
 * Stand-in for the analytics service, which can't be had here: it records nothing.
 */
package unnamed;

public final class Analytics {
    private Analytics() {
    }

    public static void logAdEvent(String name, AdModule adModule) {
    }

    public static void logAdEvent(String name, AdModule adModule, AdError adError) {
    }
}
