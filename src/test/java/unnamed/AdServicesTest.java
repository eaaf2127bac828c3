/*
 * Exercises AdServices.INSTANCE, the single object that owns every ad placement, under
 * Robolectric. Each test idles the main looper wherever loads or callbacks are posted. record
 * subscribes to one placement's events through EventSubscription and LifecycleBinder.binder and
 * returns the list its codes land in, so a test can compare the exact codes, in order, that a
 * placement posts. The tests cover the placements built at start, one show per load for the splash
 * ad, turning coin placements off, and native delivery gated by the host's lifecycle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import standin.ads.StandInAdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {

    private static List<Integer> record(Object source) {
        List<Integer> codes = new ArrayList<>();
        // The handler returns Unit.INSTANCE because it implements a Kotlin function type.
        new EventSubscription(LifecycleBinder.binder, null, event -> {
            codes.add(event.code);
            return Unit.INSTANCE;
        }).attach(source);
        return codes;
    }

    @Test
    public void appStartBuildsPlacementsAndPreloadsTheSplashAd() {
        AdServices ads = AdServices.INSTANCE;
        assertEquals("sp1", ads.getSplashInterstitialAdModule().getName());
        // Each placement id here is "unit-" followed by the placement name.
        assertEquals("unit-sp1", ads.getSplashInterstitialAdModule().getPlacementId());
        assertEquals("lw1", ads.getCheckInRewardedInterstitialAdModule().getName());
        assertEquals("mb1", ads.getMainBottomAdModule().getName());
        // The splash preload completes on the main looper, so isAdLoaded is true only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.getSplashInterstitialAdModule().isAdLoaded());
    }

    @Test
    public void splashAdReportsLoadedOnTheBusAndShowsOncePerLoad() {
        RewardAdLoader splash = AdServices.INSTANCE.getSplashInterstitialAdModule();
        shadowOf(Looper.getMainLooper()).idle();
        // Subscribed after the preload, so codes starts empty and only collects what the show and
        // the reload post.
        List<Integer> codes = record(splash);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A show returns 0 when an ad is ready and -1 once that ad has been used, so showing again
        // needs a fresh load.
        assertEquals(0, splash.showAd(activity));
        assertEquals(-1, splash.showAd(activity));
        splash.loadAd();
        // Idling for StandInAdNetwork.WATCH_MILLIS lets every delayed post run. The six codes are
        // then everything splash posted since record, in posting order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAdNetwork.WATCH_MILLIS));
        assertEquals(List.of(8800363, 8800365, 8800367, 8800368, 8800360, 8800364), codes);
        assertEquals(0, splash.showAd(activity));
    }

    @Test
    public void disablingACoinPlaceTurnsOffExactlyItsPlacements() {
        AdServices ads = AdServices.INSTANCE;
        // disableCoinRewardAd takes a place number and switches off only that place's placements.
        // Among the placements checked, place 1 reaches only lucky bonus.
        ads.disableCoinRewardAd(1);
        assertFalse(ads.getLuckyBonusModule().isEnabled());
        assertTrue(ads.getLuckyWheelInterstitialAdModule().isEnabled());
        assertTrue(ads.getSplashInterstitialAdModule().isEnabled());

        ads.disableCoinRewardAd(2);
        assertFalse(ads.getRewardVideoRewardedInterstitialAdModule().isEnabled());
        // Native modules expose their switch as getModuleConfig().enabled rather than isEnabled.
        assertFalse(ads.getRewardVideoNativeAdModule().getModuleConfig().enabled);
        assertTrue(ads.getSplashInterstitialAdModule().isEnabled());
        assertTrue(ads.getMainBottomAdModule().getModuleConfig().enabled);

        List<Integer> codes = record(ads.getLuckyWheelInterstitialAdModule());
        ads.getLuckyWheelInterstitialAdModule().loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // After these calls, a load of the lucky-wheel placement posts no code at all.
        assertTrue(codes.isEmpty());
    }

    @Test
    public void nativePlacementDeliversOnlyWhileItsHostIsResumed() {
        NativeAdModule mainBottom = AdServices.INSTANCE.getMainBottomAdModule();
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        // The module is a lifecycle observer, and whether a load calls back depends on the state
        // of the host it observes.
        host.get().getLifecycle().addObserver(mainBottom);
        List<Integer> codes = new ArrayList<>();
        mainBottom.loadAd((ad, code) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Code 0 is what the callback receives for a delivered ad.
        assertEquals(List.of(0), codes);

        // While the host is paused, the callback is not called, and takeCachedAd afterwards finds
        // nothing held back.
        host.pause();
        mainBottom.loadAd((ad, code) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), codes);
        assertEquals(null, mainBottom.takeCachedAd());

        // The app-wide module outlives its host: a host made after it is destroyed gets ads again.
        host.stop().destroy();
        Robolectric.buildActivity(ComponentActivity.class).setup().get().getLifecycle().addObserver(mainBottom);
        mainBottom.loadAd((ad, code) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 0), codes);
    }
}
