/*
 * Stand-in for the ad analytics service, which can't be had here: it records nothing.
 */
package unnamed;

public final class AdAnalytics {
    private AdAnalytics() {
    }

    public static void logEvent(String name, AdModule adModule, String value, long elapsedMillis) {
    }
}
