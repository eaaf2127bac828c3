/*
 * Stand-in for the ad networks the app shows ads from, which can't be had here. A load always
 * fills; showing a full-screen ad reports opened, then, once it has been watched, rewarded (for
 * rewarded ads) and closed. Nothing is fetched or drawn from outside.
 */
package standin.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class StandInAdNetwork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a full-screen ad stays on screen before the user closes it. */
    public static final long WATCH_MILLIS = 15_000;

    private StandInAdNetwork() {
    }

    /** What a full-screen ad reports, on the main thread. */
    public interface Listener {
        void onLoaded();

        void onOpened();

        void onImpression();

        void onRewarded();

        void onClosed();
    }

    /** An interstitial, or a rewarded ad when rewarded is set. */
    public static final class FullScreenAd {
        public final String unitId;
        public final boolean rewarded;
        private Listener listener;
        private boolean ready;

        public FullScreenAd(String unitId, boolean rewarded) {
            this.unitId = unitId;
            this.rewarded = rewarded;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public boolean isReady() {
            return ready;
        }

        public void load() {
            MAIN.post(() -> {
                ready = true;
                listener.onLoaded();
            });
        }

        /** An ad is shown once; it must be loaded again before the next show. */
        public void show(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            listener.onOpened();
            listener.onImpression();
            MAIN.postDelayed(() -> {
                if (rewarded) {
                    listener.onRewarded();
                }
                listener.onClosed();
            }, WATCH_MILLIS);
        }
    }

    /** A loaded native ad: the texts its template shows. */
    public static final class NativeAdData {
        public final String unitId;
        public final String headline;

        NativeAdData(String unitId) {
            this.unitId = unitId;
            this.headline = "Ad " + unitId;
        }
    }

    public interface NativeCallback {
        void onLoaded(NativeAdData ad);
    }

    public static void loadNative(String unitId, NativeCallback callback) {
        MAIN.post(() -> callback.onLoaded(new NativeAdData(unitId)));
    }
}
