/*
 * Base class with empty hooks, so a listener overrides only the events it handles. The impression
 * and click hooks receive the network info, and the failure hook receives the AdError.
 */
package unnamed;

/** The callbacks of one ad; every method does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdImpression(AdNetworkInfo adInfo) {
    }

    public void onAdClicked(AdNetworkInfo adInfo) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onRewarded() {
    }
}
