/*
 * Adapts the network's full-screen ad to AdLoader. createAd builds the ad for a placement, with
 * the rewarded flag fixed at construction, and the other methods call through to that ad.
 * attachListener turns the network's callbacks into AdListener calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import standin.ads.StandInAdNetwork;

/** The AdLoader of one network full-screen ad, interstitial or rewarded. */
public final class FullScreenAdLoader extends AdLoader<StandInAdNetwork.FullScreenAd, Context> {
    /** The network type reported with impressions and clicks. */
    private static final int NETWORK_TYPE = 1;
    private final boolean rewarded;

    public FullScreenAdLoader(Context context, AdModule adModule, AdModuleConfig config, Emitter emitter, boolean rewarded) {
        super(context, adModule, config, emitter);
        this.rewarded = rewarded;
    }

    /**
     * The same class serves both kinds of ad; only the rewarded flag differs.
     */
    @Override
    public StandInAdNetwork.FullScreenAd createAd(Context context, String placementId) {
        return new StandInAdNetwork.FullScreenAd(placementId, rewarded);
    }

    /** A placement that has never loaded has no ad yet, and is not ready. */
    @Override
    public boolean isReady() {
        return ad != null && ad.isReady();
    }

    /**
     * Uses the ad held by AdLoader, so createAd must have run first; startLoad, showAd and
     * attachListener all dereference it.
     */
    @Override
    public void startLoad() {
        ad.load();
    }

    @Override
    public void showAd(Activity activity) {
        ad.show(activity);
    }

    @Override
    public void attachListener(AdListener listener) {
        // Replaces the ad's listener; each network callback maps to exactly one AdListener call.
        ad.setListener(new StandInAdNetwork.Listener() {
            @Override
            public void onLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onOpened() {
                listener.onAdOpened();
            }

            // Each impression carries a new AdNetworkInfo with the network type.
            @Override
            public void onImpression() {
                listener.onAdImpression(new AdNetworkInfo(NETWORK_TYPE));
            }

            @Override
            public void onRewarded() {
                listener.onRewarded();
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }
}
