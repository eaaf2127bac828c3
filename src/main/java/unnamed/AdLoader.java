/*
 * Manages one ad object at a time through a numeric load state: recreateAd builds a fresh ad and
 * wrapper listener and resets the state to 10000. From 10000 or 14444, loadAd moves it to 10066
 * and starts loading. The wrapper's load callbacks then settle it at 10099 when isAdLoaded holds,
 * or at 14444 otherwise. Every setLoadState cancels the pending fail-safe check and, on entering
 * 10066 or 14444, schedules a new one on the shared scheduler. ListenerWrapper logs analytics for
 * each ad event and forwards it to the caller's listener, and a generation counter makes it ignore
 * load results from replaced ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Preconditions;

public abstract class AdLoader<TAd, TContext extends Context> {
    public static final Companion companion = new Companion(null);
    /**
     * Starts at 10000; the values this class assigns are 10000, 10066, 10099 and 14444.
     */
    public int loadState = 10000;
    /**
     * Token under which setLoadState posts its fail-safe task, so cancel(lock) targets the task
     * posted with the same token.
     */
    public final Object lock = new Object();
    /**
     * Set by show before showAd and cleared by onAdClosed or recreateAd; while true, isAdLoaded is
     * false.
     */
    public boolean adShown;
    public final TContext context;
    public final AdModule adModule;
    public final AdModuleConfig moduleConfig;
    public final Emitter emitter;
    public TAd ad;
    public String placementId;
    /**
     * Incremented by recreateAd; each ListenerWrapper keeps the value current when it was built.
     */
    public volatile int generation;
    /**
     * Rebuilt on every recreateAd and attached to the new ad; loadAd requires it to be non-null.
     */
    public ListenerWrapper listenerWrapper;
    /**
     * Read only when recreateAd builds a wrapper, so a new listener takes effect at the next
     * recreate.
     */
    public AdListener listener;

    public final int getLoadState() {
        return this.loadState;
    }

    public final int getLoadStateCode() {
        return this.loadState;
    }

    public final AdModule getAdModule() {
        return this.adModule;
    }

    public final Emitter getEmitter() {
        return this.emitter;
    }

    public final AdModuleConfig getModuleConfig() {
        return this.moduleConfig;
    }

    public final TAd getAd() {
        return this.ad;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public abstract TAd createAd(Context context, String placementId);

    public abstract boolean isReady();

    public abstract void startLoad();

    public abstract void showAd(Activity activity);

    /**
     * An ad counts as loaded only while the subclass reports it ready and it has not been shown
     * yet.
     */
    public final boolean isAdLoaded() {
        return isReady() && !isAdShown();
    }

    public final boolean isAdShown() {
        return this.adShown;
    }

    public AdLoader(TContext mContext, AdModule mAdModule, AdModuleConfig mModuleConfig, Emitter mEmitter) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mAdModule, "mAdModule");
        Intrinsics.checkNotNullParameter(mModuleConfig, "mModuleConfig");
        Intrinsics.checkNotNullParameter(mEmitter, "mEmitter");
        this.context = mContext;
        this.adModule = mAdModule;
        this.moduleConfig = mModuleConfig;
        this.emitter = mEmitter;
    }

    // Runs when a scheduled fail-safe check fires; only acts if the state has not changed since scheduling.
    public static final void runFailSafeCheck(AdLoader loader, int expectedState) {
        int currentState = loader.loadState;
        boolean loaded = loader.isAdLoaded();
        // An unchanged state means no callback settled the load in time. Example: scheduled at
        // 10066 with a ready, unshown ad, the state becomes 10099 and markLoadedFailSafe reports
        // the load; with no loaded ad it falls back to 10000, so the next loadAd starts over. The
        // same applies to a check scheduled at 14444.
        if (currentState == expectedState) {
            if (loaded) {
                new StringBuilder().append(loader).append("::state::run[fail-safe-task]: FxxK! isAdLoaded() == ")
                        .append(loaded);
            } else {
                new StringBuilder().append(loader).append("::state::run[fail-safe-task]: isAdLoaded() == ").append(loaded);
            }
            loader.setLoadState(loaded ? 10099 : 10000);
            AdLoader.ListenerWrapper wrapper = loader.listenerWrapper;
            if (loaded && wrapper != null) {
                wrapper.markLoadedFailSafe();
            }
        }
    }

    /**
     * Static bridge used by ListenerWrapper.onAdOpened.
     */
    public static final void tryMoveStateToLoadedSafelyFrom(AdLoader loader) {
        loader.tryMoveStateToLoadedSafely();
    }

    /**
     * Safe to call repeatedly: it first reconciles the state with the ad's readiness, and a load
     * starts only from 10000 or 14444, so a call during 10066 or at 10099 changes nothing.
     */
    public final void loadAd() {
        new StringBuilder().append(this).append("::loadAd() called");
        // The first call builds the ad, its wrapper and the listener attachment through
        // recreateAd.
        if (ad == null) {
            this.recreateAd();
        }

        // State 10099 and isAdLoaded must agree. A ready ad under any other state is promoted to
        // 10099, so no load starts. A 10099 state without a loaded ad, for example once it was
        // shown while still ready, triggers recreateAd, which resets to 10000 so the load below
        // runs.
        if (loadState != 10099 && this.isAdLoaded()) {
            AdAnalytics.logEvent("ads_State_e1", this.getAdModule(), String.valueOf(7474740), 0L);
            new StringBuilder().append(this).append("::loadAd: fail-safe applied A! loadState = ").append(loadState);
            this.setLoadState(10099);
        } else if (loadState == 10099 && !this.isAdLoaded()) {
            AdAnalytics.logEvent("ads_State_e2", this.getAdModule(), String.valueOf(7474740), 0L);
            new StringBuilder().append(this).append("::loadAd: fail-safe applied B! loadState = ").append(loadState);
            this.recreateAd();
        }

        // onPreLoadAd must run before startLoad: it sets 10066 and arms the 20000 ms fail-safe,
        // and markLoadStart records the time the load analytics measure from.
        if (loadState == 10000 || loadState == 14444) {
            this.onPreLoadAd();
            new StringBuilder().append(this).append("::loadAd: replaceListener invoking... loadState = ")
                    .append(loadState);
            AdLoader<TAd, TContext>.ListenerWrapper wrapper = listenerWrapper;
            Intrinsics.checkNotNull(wrapper);
            wrapper.markLoadStart();
            this.startLoad();
        }
    }

    /**
     * Replaces the current ad with a new one; load callbacks still pending from the old ad are
     * then dropped by the generation check.
     */
    public final void markAdExpired() {
        new StringBuilder().append(this).append("::markAdExpired: ");
        this.recreateAd();
    }

    public final void onPreLoadAd() {
        new StringBuilder().append(this).append("::onPreLoadAd: ");

        // Throws IllegalStateException unless the state is 10000 or 14444, the same states loadAd
        // checks.
        Preconditions.checkState(getLoadState() == 10000 || getLoadState() == 14444);

        this.setLoadState(10066);
    }

    public final void onPostLoadAd(boolean succeed, Exception exception) {
        new StringBuilder().append(this).append("::onPostLoadAd: succeed = ").append(succeed);
        // The resulting state comes from isAdLoaded, not from succeed, so a success callback for
        // an ad that is not ready or already shown still lands at 14444, which arms a 10000 ms
        // fail-safe.
        this.setLoadState(this.isAdLoaded() ? 10099 : 14444);
    }

    /**
     * Subclasses hook the given wrapper to the ad from createAd; recreateAd calls this right after
     * createAd.
     */
    public abstract void attachListener(AdListener listener);

    public final void recreateAd() {
        new StringBuilder().append(this).append("::recreateAd: ");
        // Bumping generation first makes every older wrapper drop its onAdLoaded and
        // onAdFailedToLoad calls; only those two callbacks compare generations.
        ++this.generation;
        this.listenerWrapper = new ListenerWrapper(this.generation, this.listener);
        TContext adContext = this.context;
        String unitId = this.moduleConfig.getUnitId();
        // Throws if the module config has no unit id.
        Intrinsics.checkNotNull(unitId);
        this.ad = this.createAd(adContext, unitId);
        AdLoader<TAd, TContext>.ListenerWrapper wrapper = this.listenerWrapper;
        Intrinsics.checkNotNull(wrapper);
        this.attachListener(wrapper);
        // Setting 10000 also cancels any fail-safe check still pending for the old ad, and
        // clearing adShown lets the new ad be shown.
        this.setLoadState(10000);
        this.adShown = false;
    }

    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        new StringBuilder().append(this).append("::show() called isAdLoaded = ").append(isAdLoaded())
                .append(", isAdShow = ").append(adShown).append(", mTargetAd = ").append(ad);
        // Shows at most once per loaded ad: adShown is set before showAd, so a second call before
        // onAdClosed does nothing.
        if (this.ad != null && this.isAdLoaded() && !this.adShown) {
            this.adShown = true;
            this.showAd(activity);
            // If the ad is no longer ready after showing, the state drops from 10099 to 10000 so
            // the next loadAd starts a load directly.
            if (this.getLoadState() == 10099 && !this.isReady()) {
                new StringBuilder().append(this).append("::show() restore load state to STANDBY!");
                this.setLoadState(10000);
            }
        }
    }

    public final void tryMoveStateToLoadedSafely() {
        new StringBuilder().append(this).append("::tryMoveStateToLoadedSafely() called loadState = ")
                .append(getLoadState()).append(", isAdLoaded = ").append(isAdLoaded());
        // Promotes 10000 or 14444 to 10099 when an ad is loaded without a load callback; 10066 is
        // left to the callbacks or the fail-safe. Because isAdLoaded needs adShown false, nothing
        // changes while the ad is marked shown.
        if ((getLoadState() == 14444 || getLoadState() == 10000) && isAdLoaded()) {
            new StringBuilder().append(this).append("::tryMoveStateToLoadedSafely() called condition TRIGGERED!");
            this.setLoadState(10099);
        }
    }

    public final void setLoadState(int loadState) {
        new StringBuilder().append(this).append("::setLoadState() called with: OLD = ").append(getLoadState())
                .append(", loadState = [").append(loadState).append(']');
        this.loadState = loadState;
        Scheduler scheduler = LifecycleBinder.scheduler;
        // Every state change cancels the pending fail-safe task first, so a task scheduled for an
        // earlier state does not fire.
        scheduler.cancel(lock);
        new StringBuilder().append(this).append("::setLoadState: cancelled fail-safe check");
        // Only these two waiting states arm a check: 10066 waits 20000 ms and 14444 waits 10000
        // ms. The lambda captures the new state, so runFailSafeCheck acts only if nothing changed
        // it in the meantime.
        if (10066 == loadState || 14444 == loadState) {
            final long ms = loadState == 10066 ? 20000L : 10000L;
            new StringBuilder().append(this).append("::setLoadState: scheduled fail-safe check after Ms = ").append(ms);
            scheduler.postDelayed(() -> AdLoader.runFailSafeCheck(this, loadState), ms, lock);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    public final void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    /**
     * Listener attached to each ad: every callback logs an analytics event with an elapsed time,
     * calls the superclass, then forwards to delegate when it is non-null.
     */
    public final class ListenerWrapper extends AdListener {
        public final AdListener delegate;
        /** The loader's generation when this wrapper's ad was created. */
        public final int generation;
        public long loadStartTime;
        /**
         * loadedTime and impressionTime stay zero until set, and events measured from them then
         * report -1.
         */
        public long loadedTime;
        public long impressionTime;

        public final void markLoadStart() {
            loadStartTime = System.currentTimeMillis();
        }

        /**
         * Reports a load found by the fail-safe check. It takes the same steps as onAdLoaded, but
         * logs under its own event name and skips the generation check, since runFailSafeCheck
         * reads the current wrapper.
         */
        public final void markLoadedFailSafe() {
            loadedTime = System.currentTimeMillis();
            AdAnalytics.logEvent("ads_Load_fs", getAdModule(), String.valueOf(0), System.currentTimeMillis() - loadStartTime);
            AdLoader.this.onPostLoadAd(true, null);
            super.onAdLoaded();
            AdListener target = delegate;
            if (target != null) {
                target.onAdLoaded();
            }

        }

        @Override
        public void onAdLoaded() {
            // A load reported by an ad that recreateAd has since replaced is dropped.
            if (generation != AdLoader.this.generation) return;
            loadedTime = System.currentTimeMillis();
            // Elapsed time since markLoadStart; onPostLoadAd then settles the state before the
            // delegate hears of the load.
            AdAnalytics.logEvent("ads_Load_s", getAdModule(), String.valueOf(0), System.currentTimeMillis() - loadStartTime);
            AdLoader.this.onPostLoadAd(true, null);
            super.onAdLoaded();
            AdListener target = delegate;
            if (target != null) {
                target.onAdLoaded();
            }

        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            if (generation != AdLoader.this.generation) return;
            // The ad error code is logged as the event value, and the state settles at 14444 or
            // 10099 through onPostLoadAd.
            AdAnalytics.logEvent("ads_Load_f", getAdModule(), String.valueOf(adError.code), System.currentTimeMillis() - loadStartTime);
            AdLoader.this.onPostLoadAd(false, null);
            super.onAdFailedToLoad(adError);
            AdListener target = delegate;
            if (target != null) {
                target.onAdFailedToLoad(adError);
            }

        }

        @Override
        public void onAdImpression(AdNetworkInfo adInfo) {
            Intrinsics.checkNotNullParameter(adInfo, "adInfo");
            impressionTime = System.currentTimeMillis();
            AdAnalytics.logEvent("ads_imp", getAdModule(), String.valueOf(0), loadedTime > 0 ? System.currentTimeMillis() - loadedTime : -1);
            super.onAdImpression(adInfo);
            AdListener target = delegate;
            if (target != null) {
                target.onAdImpression(adInfo);
            }

        }

        @Override
        public void onAdClicked(AdNetworkInfo adInfo) {
            Intrinsics.checkNotNullParameter(adInfo, "adInfo");
            AdAnalytics.logEvent("ads_click", getAdModule(), String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            super.onAdClicked(adInfo);
            AdListener target = delegate;
            if (target != null) {
                target.onAdClicked(adInfo);
            }

        }

        @Override
        public void onAdOpened() {
            AdAnalytics.logEvent("ads_open", getAdModule(), String.valueOf(0), loadedTime > 0 ? System.currentTimeMillis() - loadedTime : -1);
            AdLoader.tryMoveStateToLoadedSafelyFrom(AdLoader.this);
            super.onAdOpened();
            AdListener target = delegate;
            if (target != null) {
                target.onAdOpened();
            }

            // With config flag 16 set, the reward event fires as soon as the ad opens.
            if (getModuleConfig().hasFlag(16)) {
                onRewarded();
            }

        }

        @Override
        public void onAdClosed() {
            AdAnalytics.logEvent("ads_close", getAdModule(), String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            // Clearing adShown lets isAdLoaded return true again while the ad still reports ready.
            AdLoader.this.setAdShown(false);
            super.onAdClosed();
            AdListener target = delegate;
            if (target != null) {
                target.onAdClosed();
            }

        }

        @Override
        public void onRewarded() {
            AdAnalytics.logEvent("ads_reward", getAdModule(), String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            super.onRewarded();
            AdListener target = delegate;
            if (target != null) {
                target.onRewarded();
            }

        }

        public ListenerWrapper(int generation, AdListener delegate) {
            this.generation = generation;
            this.delegate = delegate;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
