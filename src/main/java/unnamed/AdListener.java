package unnamed;

/** The callbacks of one ad; every method does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdImpression(AdInfo2 adInfo) {
    }

    public void onAdClicked(AdInfo2 adInfo) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onRewarded() {
    }
}
