/*
 * Builds and holds the app's ad loaders, turns the lifecycle events they emit into analytics logs
 * and server reports, and shows or cancels a coin notification around the coin-earning placements.
 * initAdModules must run first, because it sets the account service and every lateinit loader, and
 * several public fields are aliases of one shared loader, so changing one alias changes the
 * others. Each loader comes from an AdModuleConfig, and when ConditionConfig reports multi-level
 * mode the base loader is wrapped together with extra level-one loaders in a group. Loaders made
 * by the create helpers are bound through LifecycleBinder to onAdEvent, which also posts a
 * PostAdInfo through the account service for clicks and impressions.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.vo.CommRespone
import android.os.vo.PostAdInfo
import androidx.annotation.StringRes
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import timber.log.Timber
import java.util.concurrent.TimeUnit
import com.google.common.base.Preconditions

/**
 * Process-wide singleton; the StaticFieldLeak suppression matters because loaders holding a
 * Context, including an Activity for rewardVideoAdModule, live in its fields.
 */
@SuppressLint("LogNotTimber", "StaticFieldLeak")
object AdServices {

    /**
     * Loader named "sp1", the only one initAdModules starts loading; homeEnterInterstitialAdModule
     * points at this same instance.
     */
    lateinit var splashInterstitialAdModule: RewardAdLoader

    lateinit var homeEnterInterstitialAdModule: RewardAdLoader

    /**
     * Loader named "lw1" built with rewarded = true; checkIn, luckyWheel and inviteSucceed all
     * hold this same object, so disabling any one of them disables all four.
     */
    lateinit var rewardVideoRewardedInterstitialAdModule: RewardAdLoader

    lateinit var checkInRewardedInterstitialAdModule: RewardAdLoader

    /**
     * The three lucky bonus loaders are grouped into luckyBonusModule and are also matched by
     * equality in the coin notification checks.
     */
    private lateinit var luckyBonusInterstitialAdModule0: RewardAdLoader

    private lateinit var luckyBonusInterstitialAdModule1: RewardAdLoader

    private lateinit var luckyBonusInterstitialAdModule2: RewardAdLoader

    lateinit var inviteSucceedInterstitialAdModule: RewardAdLoader

    lateinit var luckyWheelInterstitialAdModule: RewardAdLoader

    var extraAdModule: RewardAdLoader? = null
        private set

    var bannerAdModule: NativeAdModule? = null
        private set

    /**
     * Native loader "mb1"; callResultAdModule and mainTopAdModule are the same instance.
     */
    lateinit var mainBottomAdModule: NativeAdModule

    /**
     * Native loader "rvpn1", built with the 15-second timeout and two retries; disableCoinRewardAd
     * reaches it through a safe call.
     */
    var rewardVideoNativeAdModule: NativeAdModule? = null
        private set

    lateinit var callResultAdModule: NativeAdModule

    lateinit var mainTopAdModule: NativeAdModule

    lateinit var luckyBonusModule: AdGroup

    private var coinAdModule: RewardAdLoader? = null

    /**
     * Built lazily per Activity by rewardVideoRewardAdModule and replaced whenever a different
     * Activity asks for it.
     */
    private var rewardVideoAdModule: RewardAdLoader? = null

    /**
     * onAdEvent reads this for clicks and impressions, so such an event before initAdModules
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var accountService: AccountService

    val soundPlayer = SoundEffectPlayer()

    var coinEnabled = true

    var rewardEnabled = true

    class SoundEffectPlayer {

        /**
         * Set by the load-complete listener, which runs after load returns; it is true only when
         * the load status is 0, and play does nothing until then.
         */
        private var loaded: Boolean = false

        /**
         * Holds the id returned by soundPool.load, which play passes back to pick the coin sound.
         */
        private var streamId: Int = Int.MIN_VALUE

        private lateinit var soundPool: SoundPool

        fun load() {
            try {
                // Up to 10 simultaneous streams on the notification stream type; the last argument
                // is the sample-rate quality setting.
                soundPool = SoundPool(
                    10, AudioManager.STREAM_NOTIFICATION,
                    0
                )
                soundPool.setOnLoadCompleteListener { _, _, status ->
                    loaded = status == 0
                }
                // If anything here throws, loaded stays false, so play never touches a soundPool
                // that may not be initialized.
                streamId =
                    soundPool.load(AdManager.getAppContext(), R.raw.coin, 1)
            } catch (t: Exception) {
                // the coin sound is optional
            }
        }

        fun play() {
            if (loaded) {
                try {
                    // Full volume on both channels, priority 0, no looping, normal playback rate.
                    soundPool.play(streamId, 1f, 1f, 0, 0, 1f)
                } catch (t: Exception) {
                    // the coin sound is optional
                }
            }
        }
    }

    /**
     * Resolves the string resource to the unit id through stringRes; the second constructor
     * argument stays 0 for every single loader built here.
     */
    private fun createAdRequest(name: String, @StringRes channelId: Int): AdModuleConfig {
        return AdModuleConfig(name, 0).setUnitId(channelId.stringRes())
    }

    private fun createAdRequestWithId(name: String, unitId: String): AdModuleConfig {
        return AdModuleConfig(name, 0).setUnitId(unitId)
    }

    /**
     * Builds the two level-one interstitial loaders, named name_pf and name_pa, whose unit ids and
     * conditions come from ConditionConfig keyed by the resolved channel string.
     */
    private fun createInterstitialPair(
        name: String, @StringRes channelId: Int, supportNoFill: Boolean = false
    ): Pair<InterstitialAdModule, InterstitialAdModule> {
        val appContext = AdManager.getAppContext()
        val fnameP = "${name}_pf"
        val request1: AdModuleConfig =
            createAdRequestWithId(
                fnameP,
                ConditionConfig.getFanInterstitialId(channelId.stringRes())
            ).setCondition(
                ConditionConfig.getFanL1Condition(channelId.stringRes())
            )
        val am1: InterstitialAdModule = InterstitialAdModule(appContext, request1)
        val fnameR = "${name}_pa"
        val request2 = createAdRequestWithId(
            fnameR,
            ConditionConfig.getAdmobInterstitialId(channelId.stringRes())
        ).setCondition(ConditionConfig.getAdmobL1Condition(channelId.stringRes()))
        val am2: InterstitialAdModule = InterstitialAdModule(appContext, request2)
        return Pair(am1, am2)
    }

    /**
     * In multi-level mode the base loader gets the level-two condition, and the returned
     * MultiAdLoader holds the _pf loader, the _pa loader and the base loader in that order;
     * otherwise the base loader is returned alone. Only the returned object is attached to
     * onAdEvent.
     */
    @JvmOverloads
    fun createAdModule(
        name: String, @StringRes channelId: Int, supportNoFill: Boolean = false, rewarded: Boolean = false
    ): RewardAdLoader {
        val appContext = AdManager.getAppContext()
        val request: AdModuleConfig = createAdRequest(name, channelId).setSupportNoFill(supportNoFill)
        if (ConditionConfig.isMultiLevelEnabled()) {
            request.setCondition(ConditionConfig.getL2Condition(channelId.stringRes()))
        }
        // The rewarded flag is forwarded only to the base loader, not to the level-one pair.
        var am: RewardAdLoader = InterstitialAdModule(appContext, request, rewarded)
        if (ConditionConfig.isMultiLevelEnabled()) {
            val pairAm = createInterstitialPair(name, channelId, supportNoFill)
            val multiGroup = MultiAdLoader(appContext, pairAm.first, pairAm.second, am)
            am = multiGroup
            LifecycleBinder.bindContext(appContext, ::onAdEvent).attach(multiGroup)
        } else {
            LifecycleBinder.bindContext(appContext, ::onAdEvent).attach(am)
        }
        return am
    }

    /**
     * Mirrors createAdModule but builds ActivityAdLoader instances bound to the given Activity, so
     * the result must be rebuilt when the Activity changes.
     */
    private fun createRewardVideoModule(
        activity: Activity, name: String, @StringRes channelId: Int,
    ): RewardAdLoader {
        val request: AdModuleConfig = createAdRequest(name, channelId)
        if (ConditionConfig.isMultiLevelEnabled()) {
            request.setCondition(ConditionConfig.getL2Condition(channelId.stringRes()))
        }
        var am: RewardAdLoader = ActivityAdLoader(activity, request)
        if (ConditionConfig.isMultiLevelEnabled()) {
            // Slots 0 and 1 take the level-one _pf and _pa reward loaders, and slot 2 takes the
            // base loader carrying the level-two condition.
            val al = arrayOfNulls<RewardAdLoader>(3)
            al[0] = ActivityAdLoader(
                activity, createAdRequestWithId(
                    "${name}_pf",
                    ConditionConfig.getFanRewardId(channelId.stringRes())
                ).setCondition(
                    ConditionConfig.getFanL1Condition(channelId.stringRes())
                )
            )
            al[1] = ActivityAdLoader(
                activity, createAdRequestWithId(
                    "${name}_pa",
                    ConditionConfig.getAdmobRewardId(channelId.stringRes())
                ).setCondition(
                    ConditionConfig.getAdmobL1Condition(channelId.stringRes())
                )
            )
            al[2] = am
            val multiGroup = MultiAdLoader(activity, *al)
            am = multiGroup
            LifecycleBinder.bindContext(activity, ::onAdEvent).attach(multiGroup)
        } else {
            LifecycleBinder.bindContext(activity, ::onAdEvent).attach(am)
        }
        return am
    }

    /**
     * In multi-level mode the loader built just below is discarded and replaced by a
     * NativeAdLoader over a parent config named name_s, whose children are the _pa request first
     * and the base request second.
     */
    private fun createNativeAdModule(
        name: String, @StringRes channelId: Int,
        supportNoFill: Boolean = false, useTimeout: Boolean = false
    ): NativeAdModule {
        val appContext = AdManager.getAppContext()
        val request: AdModuleConfig = createAdRequest(name, channelId).setAdType(9).setSupportNoFill(supportNoFill)
        if (ConditionConfig.isMultiLevelEnabled()) {
            request.setCondition(ConditionConfig.getL2Condition(channelId.stringRes()))
        }
        var am: NativeAdModule = AdModuleFactory.create(appContext, request)
        if (ConditionConfig.isMultiLevelEnabled()) {
            val multiCfg = AdModuleConfig("${name}_s", 2)
            multiCfg.setAdType(9)
            val fnameR = "${name}_pa"
            val request2 = createAdRequestWithId(
                fnameR,
                ConditionConfig.getAdmobNativeId(channelId.stringRes())
            ).setCondition(ConditionConfig.getAdmobL1Condition(channelId.stringRes()))
            // With useTimeout, each child gets 15 * 1000 = 15000 ms per load and at most 2
            // retries.
            if (useTimeout) {
                request2.setLoadingTimeoutMs(TimeUnit.SECONDS.toMillis(15)).setMaxRetries(2)
            }
            multiCfg.addChild(request2)
            if (useTimeout) {
                request.setLoadingTimeoutMs(TimeUnit.SECONDS.toMillis(15)).setMaxRetries(2)
            }
            multiCfg.addChild(request)
            val multiGroup = NativeAdLoader(appContext, multiCfg)
            am = multiGroup
            LifecycleBinder.bindContext(appContext, ::onAdEvent).attach(multiGroup)
        } else {
            LifecycleBinder.bindContext(appContext, ::onAdEvent).attach(am)
        }
        return am
    }

    /**
     * Handles every event from a bound loader; the place value sent to the server comes from the
     * module name, for example a click from "lw1" is reported with place 1 and an unknown name
     * with place 0.
     */
    private fun onAdEvent(event: BusEvent) {
        Timber.d("onAdEvent() called  with: event = [$event]")
        // Guava's checkState throws IllegalStateException when the source is not an AdModule,
        // before the cast below can fail.
        Preconditions.checkState(event.source is AdModule)
        val adModule = event.source as AdModule
        val place = when (adModule.name) {
            "rv1" -> 2
            "lw1" -> 1
            "ci1" -> 3
            else -> 0
        }
        // An anonymous subclass that overrides nothing, passed so the requests below have a
        // callback.
        val callback: ResponseCallback<CommRespone<Any?>> = object : ResponseCallback<CommRespone<Any?>>() {}
        when (event.code) {
            8800368 -> Analytics.logAdEvent("Ad_Request", adModule)
            8800360 -> Analytics.logAdEvent("Ad_Load", adModule)
            8800361 -> Analytics.logAdEvent(
                "Ad_Error",
                adModule,
                event.data as AdError?
            )
            // Opening a coin-earning placement shows the coin notification, and the close branch
            // below cancels it.
            8800363 -> {
                Analytics.logAdEvent("Ad_Open", adModule)
                showCoinGeneratingNotificationIfPossible(adModule)
            }
            8800367 -> Analytics.logAdEvent("Ad_Show", adModule)
            8800364 -> {
                Analytics.logAdEvent("Ad_Close", adModule)
                tryGrantCoinReward(adModule)
            }
            8800362 -> {
                val market =
                    NationProvider.getNation(AdManager.getAppContext())
                Analytics.logAdEvent("Ad_Click", adModule)
                // Falls back to 999 when the event carries no AdNetworkInfo.
                val networkType =
                    (event.data as AdNetworkInfo?)?.adNetworkType ?: 999
                ServiceLocator.getInstance().request(accountService.reportAdClick(PostAdInfo.of(market, place, networkType)), null, callback)
            }
            8800365 -> {
                val market =
                    NationProvider.getNation(AdManager.getAppContext())
                Analytics.logAdEvent("Ad_Imp", adModule)
                val networkType =
                    (event.data as AdNetworkInfo?)?.adNetworkType ?: 999
                val adInfo = PostAdInfo.of(market, place, networkType)
                val call = accountService.reportAdImpression(adInfo)
                ServiceLocator.getInstance().request(call, null, callback)
            }
            8800366 -> Analytics.logAdEvent("Ad_Reward", adModule)
        }
    }

    /**
     * Builds a click event with AdNetworkInfo(2) as data and the loader as source, so it follows
     * the same logging and server path as a real click; context is only logged.
     */
    fun reportRewardVideoClick(context: Context, adModule: RewardAdLoader) {
        Timber.d("reportRewardVideoClick() called  with: context = [$context], adModule = [$adModule]")
        onAdEvent(
            BusEvent(
                8800362,
                AdNetworkInfo(2)
            ).withSource(adModule)
        )
    }

    /**
     * Must be called once before any other member, because it assigns every lateinit field and the
     * account service.
     */
    fun initAdModules(context: Context) {
        ConditionConfig.init()
        accountService = ServiceLocator.getInstance().create(AccountService::class.java)

        splashInterstitialAdModule = createAdModule(
            "sp1", R.string.admob_plid_sp1
        )
        // home enter interstitial
        homeEnterInterstitialAdModule = splashInterstitialAdModule

        rewardVideoRewardedInterstitialAdModule = createAdModule(
            "lw1", R.string.admob_plid_lw1, rewarded = true
        )
        checkInRewardedInterstitialAdModule = rewardVideoRewardedInterstitialAdModule
        luckyWheelInterstitialAdModule = rewardVideoRewardedInterstitialAdModule
        inviteSucceedInterstitialAdModule = rewardVideoRewardedInterstitialAdModule
        // The positional true here sets supportNoFill, leaving rewarded false.
        luckyBonusInterstitialAdModule0 =
            createAdModule("lb0", R.string.admob_plid_lb0, true)
        luckyBonusInterstitialAdModule1 =
            createAdModule("lb1", R.string.admob_plid_lb1, true)
        luckyBonusInterstitialAdModule2 =
            createAdModule("lb2", R.string.admob_plid_lb2, true)
        // This pair is used only in multi-level mode, where it fills the first two of five slots
        // ahead of the three lucky bonus loaders.
        val pairAm = createInterstitialPair(
            "lb0",
            R.string.admob_plid_lb0
        )
        val multiLevel = ConditionConfig.isMultiLevelEnabled()
        val al = arrayOfNulls<RewardAdLoader>(
            if (multiLevel) 5 else 3
        )
        if (multiLevel) {
            al[0] = pairAm.first
            al[1] = pairAm.second
            al[2] = luckyBonusInterstitialAdModule0
            al[3] = luckyBonusInterstitialAdModule1
            al[4] = luckyBonusInterstitialAdModule2
        } else {
            al[0] = luckyBonusInterstitialAdModule0
            al[1] = luckyBonusInterstitialAdModule1
            al[2] = luckyBonusInterstitialAdModule2
        }
        // RemoteConfig chooses between a MultiAdLoader and an AdGroupLoader over the same array,
        // and neither is attached to onAdEvent here.
        luckyBonusModule =
            if (RemoteConfig.getInstance().isMultiLoaderEnabled()) MultiAdLoader(context, *al) else AdGroupLoader(
                context,
                *al
            )
        createAdRequest(
            "mb1",
            R.string.admob_plid_mb1
        ).setMaxRetries(2).setAdType(9).setLoadingTimeoutMs(TimeUnit.SECONDS.toMillis(15))
        mainBottomAdModule = createNativeAdModule("mb1", R.string.admob_plid_mb1)
        callResultAdModule = mainBottomAdModule
        mainTopAdModule = mainBottomAdModule
        rewardVideoNativeAdModule =
            createNativeAdModule("rvpn1", R.string.admob_plid_rvpn1, useTimeout = true)
        // Only the splash loader starts loading at init, and any leftover coin notification is
        // cleared.
        splashInterstitialAdModule.loadAd()
        NotificationHelper.cancelCoinNotification(AdManager.getAppContext())

        // coin sound preload
        soundPlayer.load()
    }

    /**
     * Matches the source by equality against the three lucky bonus loaders, their group and the
     * lucky wheel loader, which is the same instance as check-in and invite.
     */
    private fun showCoinGeneratingNotificationIfPossible(sourceAdModule: AdModule) {
        val freeCoins: Boolean =
            sourceAdModule == luckyBonusInterstitialAdModule0 || sourceAdModule == luckyBonusInterstitialAdModule1 ||
                sourceAdModule == luckyBonusInterstitialAdModule2 || sourceAdModule == luckyBonusModule || sourceAdModule == luckyWheelInterstitialAdModule

        Timber.d(
            "showCoinGeneratingNotificationIfPossible() called  with: sourceAdModule = [$sourceAdModule]"
        )
        if (freeCoins) {
            NotificationHelper.showCoinGeneratingNotification(AdManager.getAppContext())
        }
    }

    /**
     * Uses the same match as showCoinGeneratingNotificationIfPossible and only cancels the coin
     * notification; it changes no balance.
     */
    private fun tryGrantCoinReward(sourceAdModule: AdModule) {
        val freeCoins: Boolean =
            sourceAdModule == luckyBonusInterstitialAdModule0 || sourceAdModule == luckyBonusInterstitialAdModule1 ||
                sourceAdModule == luckyBonusInterstitialAdModule2 || sourceAdModule == luckyBonusModule || sourceAdModule == luckyWheelInterstitialAdModule
        if (freeCoins) {
            NotificationHelper.cancelCoinNotification(AdManager.getAppContext())
        }
    }

    /**
     * Covers places 0 to 3, each handled in disableCoinRewardAd.
     */
    fun disableAllCoinRewardAds() {
        disableCoinRewardAd(0)
        disableCoinRewardAd(1)
        disableCoinRewardAd(2)
        disableCoinRewardAd(3)
    }

    /**
     * Place 0 disables the shared "lw1" loader, 1 the lucky bonus group, 2 the reward video
     * loaders and 3 the check-in loaders; any other value does nothing.
     */
    fun disableCoinRewardAd(place: Int) {
        Timber.d("disableCoinRewardAd() called  with: place = [$place]")
        when (place) {
            0 -> luckyWheelInterstitialAdModule.setEnabled(false)
            1 -> luckyBonusModule.setEnabled(false)
            2 -> {
                rewardVideoAdModule?.setEnabled(false)
                rewardVideoNativeAdModule?.setEnabled(false)
                rewardVideoRewardedInterstitialAdModule.setEnabled(false)
            }
            3 -> {
                coinAdModule?.setEnabled(false)
                checkInRewardedInterstitialAdModule.setEnabled(false)
            }
        }
    }

    fun getRewardVideoAdModuleFor(activity: Activity): RewardAdLoader {
        return rewardVideoRewardAdModule(activity)
    }

    /**
     * Returns the cached loader while it belongs to the same Activity, comparing its context by
     * equality.
     */
    private fun rewardVideoRewardAdModule(activity: Activity): RewardAdLoader {
        if (rewardVideoAdModule == null || rewardVideoAdModule!!.context != activity) {
            Timber.d("rewardVideoRewardAdModule() called  with: RECREATE activity = [$activity]")
            // The enabled flag is carried over, so a loader disabled through place 2 stays
            // disabled after being rebuilt for a new Activity; with no old loader it defaults to
            // enabled.
            val enabled: Boolean = if (rewardVideoAdModule != null) rewardVideoAdModule!!.isEnabled() else true
            val adModule = createRewardVideoModule(activity, "rv1", R.string.admob_plid_rv1)
            rewardVideoAdModule = adModule
            rewardVideoAdModule!!.setEnabled(enabled)
        }
        return rewardVideoAdModule!!
    }
}
