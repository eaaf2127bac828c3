/*
 * Wraps a FullScreenAdLoader as a RewardAdLoader. The constructor routes the loader's callbacks to
 * the emitter, and loadAd and showAd add the requested and shown events around the loader's own
 * calls. Whether it may load depends on its config flag, the app-wide switch and the config's
 * optional loadable condition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen placement over one network unit. Its ad's callbacks become events on the ad
 * dispatcher: 8800368 requested, 8800360 loaded, 8800361 failed, 8800362 clicked, 8800363 opened,
 * 8800364 closed, 8800365 impression, 8800366 rewarded, 8800367 shown.
 */
public class InterstitialAdModule implements RewardAdLoader {
    private final Context context;
    private final AdModuleConfig config;
    /**
     * Emits with this module as the event source, which lets a group tell its members' events
     * apart.
     */
    private final Emitter emitter = new Emitter(LifecycleBinder.binder, this);
    private final FullScreenAdLoader loader;

    public InterstitialAdModule(Context context, AdModuleConfig config) {
        // A module built this way is not rewarded.
        this(context, config, false);
    }

    /** A rewarded placement reports the reward (8800366) once its ad has been watched. */
    public InterstitialAdModule(Context context, AdModuleConfig config, boolean rewarded) {
        this.context = context;
        this.config = config;
        loader = new FullScreenAdLoader(context, this, config, emitter, rewarded);
        // The loader's callbacks map one to one onto the event codes listed above.
        loader.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                emitter.emit(8800360);
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                emitter.emit(8800361, adError);
            }

            @Override
            public void onAdImpression(AdNetworkInfo adInfo) {
                emitter.emit(8800365, adInfo);
            }

            @Override
            public void onAdClicked(AdNetworkInfo adInfo) {
                emitter.emit(8800362, adInfo);
            }

            @Override
            public void onAdOpened() {
                emitter.emit(8800363);
            }

            @Override
            public void onAdClosed() {
                emitter.emit(8800364);
            }

            @Override
            public void onRewarded() {
                emitter.emit(8800366);
            }
        });
    }

    @Override
    public void loadAd() {
        // A missing condition, or one whose value is null, allows the load; only an explicit false
        // blocks it, and then nothing is emitted.
        if (isEnabled() && !Boolean.FALSE.equals(config.loadableCondition == null ? null : config.loadableCondition.getValue())) {
            emitter.emit(8800368);
            loader.loadAd();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return loader.isAdLoaded();
    }

    @Override
    public int showAd(Activity activity) {
        // Returns -1 without showing when nothing is loaded, and 0 otherwise; the shown event
        // follows the show call.
        if (!isAdLoaded()) {
            return -1;
        }
        loader.show(activity);
        emitter.emit(8800367);
        return 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Writes to the config object, so every holder of the same config sees the change.
        config.enabled = enabled;
    }

    /** Enabled while both its own flag and the app-wide ad switch are on. */
    @Override
    public boolean isEnabled() {
        return config.enabled && Boolean.TRUE.equals(EnabledConfig.instance.enabledLive.getValue());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getName() {
        return config.name;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getPlacementId() {
        return config.getUnitId();
    }
}
