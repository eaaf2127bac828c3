/*
 * Drives the app's launch end to end in Robolectric against a local BackendServer: first-run terms
 * and permissions, a returning sign-in that opens HomeActivity, the update and error dialogs,
 * home's toolbar, bottom bar and exit dialog, a sign-up reply applied straight to the ad and
 * credit singletons, and a tel link passed on to the dial screen. Setup points the API client at a
 * fresh server and runs Rx io work inline. Teardown undoes that and clears the country list and
 * reward-video loader, which outlive each test's Application.
 */
package x.free.call.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.forgetRewardVideoAd;
import static x.free.call.TestSupport.idleUntil;
import static x.free.call.TestSupport.pointClientAt;
import static x.free.call.TestSupport.showing;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.UserAccountSettings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AdServices;
import unnamed.CallSetup;
import unnamed.CountryData;
import unnamed.CreateUserCallback;
import unnamed.CreditManager;
import unnamed.ErrorDialog;
import unnamed.ExitDialog;
import unnamed.HangUpDialog;
import unnamed.Prefs;
import unnamed.SplashComponent;
import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.splash.AskPermissionsFragment;
import x.free.call.ui.splash.SplashFragment;
import x.free.call.ui.splash.TermsPrivacyFragment;

/** The launch from SplashActivity against the backend stand-in, and the home screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server pick a free port, which pointClientAt reads back.
        server = pointClientAt(BackendServer.start(0));
        // Trampoline runs io-scheduled work on the subscribing thread, so replies arrive without a
        // real io pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        RxJavaPlugins.reset();
        // The country list is a singleton that the next test would otherwise start with.
        CountryData.INSTANCE.setNationInfos(new ArrayList<>());
        forgetRewardVideoAd();
    }

    /**
     * Advances the main looper's clock, running every post that falls due within that time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment page(SplashActivity activity) {
        // The page shown is whichever fragment sits in fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstLaunchGoesThroughTermsAndPermissionsToTheSplashPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no sp_ver stored, the first page is the terms page.
        idleFor(1000);
        assertTrue(page(activity) instanceof TermsPrivacyFragment);

        activity.findViewById(R.id.accept_button).performClick();
        idleFor(500);
        assertTrue(page(activity) instanceof AskPermissionsFragment);

        activity.findViewById(R.id.allow_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission request but does not answer it, so the result is
        // delivered by hand with both permissions granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleFor(500);
        assertTrue(page(activity) instanceof SplashFragment);
        // Finishing the first-run pages stores sp_ver 1, the value the returning-launch tests
        // preset.
        assertEquals(1, Prefs.getInt("sp_ver", 0));
    }

    @Test
    public void returningLaunchSignsInAndOpensHomeOnTheCoinsTab() throws InterruptedException {
        // An sp_ver of 1 skips the terms and permission pages.
        Prefs.putInt("sp_ver", 1);
        CreditManager.instance.setTotal(77);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the country list from the server, then lets the splash delays run out.
        idleUntil(() -> CountryData.INSTANCE.getCount() > 0);
        idleFor(3000);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Tab 2 is the coins tab, third in the pager as checked below.
        assertEquals(2, home.getIntExtra(HomeActivity.EXTRA_TAB, 0));
        assertTrue(activity.isFinishing());
        // The 77 set before launch does not survive the sign-in, and the server's country list has
        // 12 entries.
        assertEquals(0, CreditManager.instance.getTotal());
        assertEquals(12, CountryData.INSTANCE.getCount());

        // Home's pager holds the recents, contacts and coins tabs and opens on coins; without the
        // contacts permission the contacts tab shows its error text.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        SmartTabLayout tabs = screen.findViewById(R.id.view_pager_tab);
        assertEquals("Recents", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Contacts", ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals("Coins", ((TextView) tabs.getTabAt(2)).getText().toString());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(screen.getString(R.string.contacts_permission_denied),
                ((TextView) screen.findViewById(R.id.error_desc)).getText().toString());
    }

    @Test
    public void updateReplyShowsTheUpdateDialog() throws InterruptedException {
        // With the update flag set, the server's reply leads to HangUpDialog carrying the update
        // text.
        server.setUpdateRequired(true);
        Prefs.putInt("sp_ver", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> showing(HangUpDialog.class));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is available. Please update to keep calling.",
                ((TextView) dialog.findViewById(x.free.call.message.R.id.K)).getText().toString());
        dialog.findViewById(x.free.call.message.R.id.J).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().startsWith("market://details"));
    }

    @Test
    public void serverDownShowsTheErrorDialog() throws InterruptedException {
        // Stopping the server before launch makes the first request fail, which the splash reports
        // with ErrorDialog.
        server.stop();
        Prefs.putInt("sp_ver", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> showing(ErrorDialog.class));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Network error. Please check your connection and try again.",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void homeShowsItsToolbarAndBackAsksBeforeLeaving() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB, 2)).setup().get();
        assertEquals("Free Call", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());

        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        // Opening home posts exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        home.onBackPressed();
        // Back is intercepted: the exit dialog shows instead of the screen finishing.
        assertTrue(showing(ExitDialog.class));
        // The dialog's ad view is filled on a later main-looper turn, so 100 ms is let pass first.
        idleFor(100);
        assertEquals("Ad unit-mb1", ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ad_container)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aSidewaysScrollLeavesHomesBottomBarShown() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB, 2)).setup().get();
        View bar = home.findViewById(R.id.bottom_container);
        // The horizontal nested scroll starts on the bar's CoordinatorLayout parent, with the
        // pager as both child and target.
        View pager = home.findViewById(R.id.view_pager);
        ((CoordinatorLayout) bar.getParent()).onStartNestedScroll(pager, pager, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH);
        // A second of looper time lets any hide animation run, yet the bar's offset must still be
        // 0.
        idleFor(1000);
        assertEquals(0f, bar.getTranslationY(), 0f);
    }

    @Test
    public void exhaustedDailyCountersTurnOffTheirCoinAds() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The callback gets a successful reply directly, with no server round trip; the asserts
        // below tie credits 50, wheel count 3 and user id "7" to this account.
        UserAccountSettings account = new UserAccountSettings("7", "token", false, 50, new ArrayList<>(), 10, 10, 10, 3, 100, 100);
        new CreateUserCallback(0L, (SplashComponent) activity.getProxy(), null).onNext(new CommRespone<>(200, "OK", account));

        // The reply's daily counters turn off both coin ad modules.
        assertFalse(AdServices.INSTANCE.getRewardVideoRewardedInterstitialAdModule().isEnabled());
        assertFalse(AdServices.INSTANCE.getLuckyBonusModule().isEnabled());
        assertEquals(50, CreditManager.instance.getTotal());
        assertEquals(3, CreditManager.instance.getWheelCount());
        assertEquals("7", CreditManager.instance.getUserId());
    }

    @Test
    public void telLinkOpensTheDialScreenAndTracksTheNumbersCountry() throws InterruptedException {
        Prefs.putInt("sp_ver", 1);
        // Registering only GB, with dialing code 44, gives the launch one country to match the
        // number against.
        Country gb = new Gson().fromJson("{\"id\":3,\"code\":\"44\",\"fileName\":\"GB\"}", Country.class);
        CountryData.INSTANCE.setNationInfos(new ArrayList<>(List.of(gb)));
        // %2B is the URL encoding of +, so the number arrives as +447700900123.
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:%2B447700900123"));
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, tel).setup().get();
        // Polls in 100 ms steps of looper time until the splash hands off and finishes.
        idleUntil(activity::isFinishing, Duration.ofMillis(100));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("+447700900123", dial.getStringExtra(DialActivity.EXTRA_NUMBER));
        // The normalized form replaces the 44 country code with a leading 0.
        assertEquals("07700900123", dial.getStringExtra(DialActivity.EXTRA_NORMALIZED_NUMBER));
        assertEquals("GB", CallSetup.CurrentCountry.get().getFileName());
    }
}
