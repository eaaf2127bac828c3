/*
 * Builds the code-1 error for a request skipped because it has no signals, naming the ad it
 * concerns.
 */
package unnamed;

/** Errors of ad requests that are not made. */
public final class AdErrors {
    private AdErrors() {
    }

    public static AdError createMissingSignalsError(ItemInfo adConfig) {
        return new AdError(1, "No signals for ad " + adConfig.getName());
    }
}
