/*
 * Drives the coins tab of LuckyActivity under Robolectric against a local BackendServer. Each test
 * signs a device in, copies the server's counters into CreditManager.instance, opens the screen
 * through LuckyActivity.start and then clicks views. It waits for replies, which arrive on the API
 * client's threads, by polling the main looper. The helpers share the server, screen and activity
 * fields, so signIn must come before openScreen for the tab to see the counters, and openScreen
 * before text, taskRow or the purchase helpers. Assertions compare three things: what the screen
 * shows, what CreditManager holds, and what a second signIn reports from the server.
 */
package x.free.call.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.forgetRewardVideoAd;
import static x.free.call.TestSupport.idleUntil;
import static x.free.call.TestSupport.pointClientAt;
import static x.free.call.TestSupport.showing;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.vo.CoinReward;
import android.os.vo.UserAccount;
import android.os.vo.UserAccountSettings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import kotlin.Unit;
import unnamed.AdServices;
import unnamed.ApiClient;
import unnamed.CheckInDialog;
import unnamed.CoinRewardAmountDialog;
import unnamed.CoinRewardRepository;
import unnamed.CreditManager;
import unnamed.ExitDialog;
import unnamed.PlayBillingClient;
import unnamed.RewardAdLoader;
import unnamed.TimeUtils;
import unnamed.UserService;
import x.free.call.ui.lucky.LuckyActivity;
import x.free.call.ui.purchase.PurchaseActivity;
import x.free.call.ui.purchase.PurchaseHistoryActivity;

/** The coins tab, on the screen LuckyActivity gives it, and the purchase screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTabTest {
    /** Replies come on the client's own threads: time let pass on the main looper each round while waiting. */
    private static final Duration STEP = Duration.ofMillis(100);
    private BackendServer server;
    /**
     * Kept so a test can drive the lifecycle itself, as in pause().stop().destroy(), after
     * openScreen.
     */
    private ActivityController<LuckyActivity> screen;
    private LuckyActivity activity;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; pointClientAt aims the API client at it and
        // hands the server back, so every test starts on an empty backend.
        server = pointClientAt(BackendServer.start(0));
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        // Runs after every test whether it passed or not, so the reward video ad state from one
        // test does not carry into the next.
        forgetRewardVideoAd();
    }

    /** Signs the device in as the splash does and keeps the account's counters; the server's are returned. */
    private static UserAccountSettings signIn() throws IOException {
        UserAccount device = new UserAccount();
        device.setUuid("device-1");
        // execute() runs the request on the test thread, so the counters are in CreditManager
        // before any screen opens; a later call with the same uuid is how tests read the server's
        // own totals.
        UserAccountSettings account = ApiClient.getInstance().create(UserService.class).createUser(device).execute().body().getData();
        // Every counter is copied. Tests that need a used-up state overwrite one afterwards, e.g.
        // setWheelCount(getWheelMax()), which changes only the local copy and not the server.
        CreditManager.instance.setTotal(account.getTotal());
        CreditManager.instance.setWheelMax(account.getWheelMax());
        CreditManager.instance.setWheelCount(account.getWheelCount());
        CreditManager.instance.setVideoMax(account.getVideoMax());
        CreditManager.instance.setVideoCount(account.getVideoCount());
        CreditManager.instance.setBonusMax(account.getBonusMax());
        CreditManager.instance.setBonusCount(account.getBonusCount());
        return account;
    }

    private void openScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The screen is opened through its own start helper, and the intent it fired is captured
        // and built with setup(), so the activity gets exactly the extras that helper puts in.
        LuckyActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(LuckyActivity.class, started).setup();
        activity = screen.get();
    }

    private String text(int id) {
        // Reads from the current activity; only valid after openScreen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The get button of the task row with that title. */
    private View taskRow(int title) {
        // Only rows the RecyclerView has laid out are children, so a row not yet bound or scrolled
        // away ends in the AssertionError below.
        RecyclerView rows = activity.findViewById(x.free.call.message.R.id.rv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The title is a string resource id and is compared through getString, so the match
            // follows the test's locale resources.
            if (((TextView) row.findViewById(R.id.tv_credits_name)).getText().toString().equals(activity.getString(title))) {
                return row.findViewById(R.id.btn_credits_get);
            }
        }
        throw new AssertionError("no row " + activity.getString(title));
    }

    private static String credits(Dialog reward) {
        // Text of the reward dialog's view with that id; the tests compare it with signed amounts
        // such as "+5" or "+2000".
        return ((TextView) reward.findViewById(x.free.call.message.R.id.B)).getText().toString();
    }

    @Test
    public void spinStopsOnTheServersPrizeWhichReachesTheBalanceOnceClaimed() throws Exception {
        signIn();
        openScreen();
        // The wheel's interstitial module is asked to load and the main looper is drained before
        // the spin; the next test spins with no such load.
        AdServices.INSTANCE.getLuckyWheelInterstitialAdModule().loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(x.free.call.message.R.id.mgv_view).performClick();
        // idleUntil advances the main looper by STEP each round until the condition holds, since
        // the spin's reply comes from another thread.
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+5", credits(reward));
        // The prize shows in the dialog while the balance still reads "0": nothing is added until
        // the prize is claimed.
        assertEquals("0", text(x.free.call.message.R.id.tv_coin_balance));

        // Claiming moves the balance from 0 to 5 on screen and in CreditManager, and
        // CoinRewardRepository then reports 9 remaining.
        reward.findViewById(R.id.tv_get_congratulation).performClick();
        idleUntil(() -> text(x.free.call.message.R.id.tv_coin_balance).equals("5"), STEP);
        assertEquals(5, CreditManager.instance.getTotal());
        assertEquals(9, new CoinRewardRepository().getRemainingCount());
    }

    @Test
    public void aPrizeStillFlyingWhenTheScreenClosesIsClaimed() throws Exception {
        signIn();
        openScreen();
        shadowOf(Looper.getMainLooper()).idle();
        // The wheel fragment sits directly in android.R.id.content of LuckyActivity.
        LuckyWheelFragment wheel = (LuckyWheelFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // The reward animation is started by hand with a 5-coin CoinReward, and the screen is
        // destroyed right after, before the animation can end.
        wheel.performRewardAnimation(100001, new CoinReward(5, 5, null), null);
        screen.pause().stop().destroy();
        // Two seconds of main-looper time let the pending claim finish; a total of 5 shows it was
        // still applied after the screen was gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, CreditManager.instance.getTotal());
    }

    @Test
    public void withNoTurnsLeftStartSaysSoAndAsksNothing() throws Exception {
        signIn();
        // Only the local counter is used up, so the refusal must come from the screen's own check
        // and not from the server.
        CreditManager.instance.setWheelCount(CreditManager.instance.getWheelMax());
        openScreen();

        activity.findViewById(x.free.call.message.R.id.mgv_view).performClick();
        // Five seconds of idle leave room for any request the click might start; the only result
        // expected is the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.msg_no_wheel_count), ShadowToast.getTextOfLatestToast());
        // The server still reports 0 wheel turns used, which shows the click sent no spin request.
        assertEquals(0, signIn().getWheelCount());
    }

    @Test
    public void theFirstStartOnTheScreenSpins() throws Exception {
        signIn();
        openScreen();
        // Unlike the first test, no interstitial is loaded before the click, and the spin must
        // still reach the reward dialog.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(x.free.call.message.R.id.mgv_view).performClick();
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
    }

    @Test
    public void theLuckyBonusRowFollowsTheBonusesLeftNotTheWheelsTurns() throws Exception {
        signIn();
        // With every wheel turn used, the lucky bonus row must still be listed; taskRow throws if
        // it is missing.
        CreditManager.instance.setWheelCount(CreditManager.instance.getWheelMax());
        openScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        taskRow(R.string.lucky_bonus);
        assertTrue(AdServices.INSTANCE.getLuckyBonusModule().isEnabled());
    }

    /** Opens the check-in from the exit shortcut and checks in the open hour; its cell is returned once the reward shows. */
    private View checkInTheOpenHour() throws InterruptedException {
        // The exit dialog gets no listener work: its callback returns Unit.INSTANCE and does
        // nothing.
        new ExitDialog(activity, null, exit -> Unit.INSTANCE).show(activity);
        // button3 is the dialog's neutral button, which opens the check-in dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
        idleUntil(() -> showing(CheckInDialog.class), STEP);
        GridLayout hours = ShadowDialog.getLatestDialog().findViewById(x.free.call.message.R.id.checkInGridLayout);
        // The hour grid stays hidden until the check-in data arrives, so its visibility is the
        // signal that it is ready.
        idleUntil(() -> hours.getVisibility() == View.VISIBLE, STEP);

        // TimeUtils' current interval is used as the child index, so the cell clicked is the open
        // hour whatever the time of the run.
        View now = hours.getChildAt(TimeUtils.INSTANCE.getCurrentInterval());
        now.performClick();
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
        return now;
    }

    @Test
    public void checkInOnTheOpenHourFromTheExitShortcutMarksTheHourAndAddsTheServersCredit() throws Exception {
        signIn();
        openScreen();

        View now = checkInTheOpenHour();
        // The hour's label is selected once checked in, and the server's credit of 10 takes the
        // total from 0 to 10.
        assertTrue(now.findViewById(R.id.tv_hour_check_in).isSelected());
        assertEquals("+10", credits(ShadowDialog.getLatestDialog()));
        assertEquals(10, CreditManager.instance.getTotal());
    }

    @Test
    public void aSecondTapOnAnHourCheckedInThisDialogShowsNoAd() throws Exception {
        signIn();
        openScreen();
        View now = checkInTheOpenHour();
        // Claims the first reward, then waits with idleUntil's default step until the check-in ad
        // module has an ad loaded again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_congratulation).performClick();
        RewardAdLoader ad = AdServices.INSTANCE.getCheckInRewardedInterstitialAdModule();
        idleUntil(ad::isAdLoaded);

        // A real tap does nothing on a disabled cell; showing an ad would use up the loaded one.
        if (now.isEnabled()) {
            now.performClick();
        }
        // The ad is still loaded, so the second tap showed none.
        assertTrue(ad.isAdLoaded());
    }

    @Test
    public void rewardVideoGrantsTheServersRewardOnce() throws Exception {
        signIn();
        openScreen();
        shadowOf(Looper.getMainLooper()).idle();

        // No CreditManager change is made first, so the video row starts with its full count.
        taskRow(R.string.reward_video).performClick();
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+20", credits(reward));
        // The reward dialog holds exactly one view in its ad container.
        assertEquals(1, ((ViewGroup) reward.findViewById(R.id.ad_container)).getChildCount());
        // The server's reply raises the local video count to 1 while the dialog is still open,
        // before the claim.
        idleUntil(() -> CreditManager.instance.getVideoCount() == 1, STEP);
        reward.findViewById(R.id.tv_get_congratulation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, CreditManager.instance.getTotal());
        // Claiming takes the local total from 0 to 20, and a new sign-in shows the server holds
        // the same 20.
        assertEquals(20, signIn().getTotal());
    }

    @Test
    public void withNoVideosLeftTheRowRefusesAndTurnsTheVideoAdsOff() throws Exception {
        signIn();
        // Only the local video counter is used up before the screen opens.
        CreditManager.instance.setVideoCount(CreditManager.instance.getVideoMax());
        openScreen();

        taskRow(R.string.reward_video).performClick();
        // The toast is read right after the click with no idling, so the refusal happens
        // synchronously on the tap.
        assertEquals(activity.getString(R.string.msg_no_reward_count2), ShadowToast.getTextOfLatestToast());
        // Both reward video ad modules are switched off by the refusal.
        assertFalse(AdServices.INSTANCE.getRewardVideoAdModuleFor(activity).isEnabled());
        assertFalse(AdServices.INSTANCE.getRewardVideoRewardedInterstitialAdModule().isEnabled());
    }

    /** The purchase screen the coins tab's purchase row opens, once its six coin packs are listed. */
    private ActivityController<PurchaseActivity> openPurchases() throws InterruptedException {
        // Opens the coins tab itself, so callers must not call openScreen first.
        openScreen();
        shadowOf(Looper.getMainLooper()).idle();
        taskRow(R.string.purchase_coins).performClick();
        ActivityController<PurchaseActivity> screen =
                Robolectric.buildActivity(PurchaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // The pack list fills after a reply, so the helper waits until all six packs are laid out.
        idleUntil(() -> packs(screen).getChildCount() == 6, STEP);
        return screen;
    }

    private static RecyclerView packs(ActivityController<PurchaseActivity> screen) {
        return screen.get().findViewById(R.id.recycler_view);
    }

    /** The history screen the purchase screen links to, once it has left its loading state. */
    private static PurchaseHistoryActivity openHistory(ActivityController<PurchaseActivity> screen) throws InterruptedException {
        // The history link starts its screen through an intent, which is captured from the
        // purchase screen and built here.
        screen.get().findViewById(R.id.purchase_history).performClick();
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        // Leaving the loading state can mean content, empty or failed, so each caller asserts
        // which one it got.
        idleUntil(() -> history.findViewById(R.id.loading_state).getVisibility() != View.VISIBLE, STEP);
        return history;
    }

    @Test
    public void aPaidPackIsCreditedByTheServerAndListedInTheHistory() throws Exception {
        signIn();
        ActivityController<PurchaseActivity> screen = openPurchases();

        // The next billing flow is set to pay before the tap; the unpaid test leaves this out and
        // gets no reward.
        PlayBillingClient.payNextFlow();
        packs(screen).getChildAt(1).performClick();
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+2000", credits(reward));
        // The second pack shows +2000 while the total stays 0 until the reward is claimed; the
        // claim then brings both the local and the server total to 2000.
        assertEquals(0, CreditManager.instance.getTotal());
        reward.findViewById(R.id.tv_get_congratulation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, CreditManager.instance.getTotal());
        assertEquals(2000, signIn().getTotal());

        PurchaseHistoryActivity history = openHistory(screen);
        assertEquals(View.VISIBLE, history.findViewById(R.id.content_state).getVisibility());
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // The history row appears after its own reply; it lists the pack as "2000 coins" at
        // "$1.99".
        idleUntil(() -> rows.getChildCount() == 1, STEP);
        assertEquals("2000 coins", ((TextView) rows.getChildAt(0).findViewById(R.id.item_big_text)).getText().toString());
        assertEquals("$1.99", ((TextView) rows.getChildAt(0).findViewById(R.id.item_price_text)).getText().toString());
    }

    @Test
    public void anUnpaidPackChangesNothingAndTheHistoryStaysEmpty() throws Exception {
        signIn();
        ActivityController<PurchaseActivity> screen = openPurchases();

        // Without payNextFlow the first pack's flow is not paid, so after five seconds there is no
        // reward dialog and both totals stay 0.
        packs(screen).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(showing(CoinRewardAmountDialog.class));
        assertEquals(0, CreditManager.instance.getTotal());
        assertEquals(0, signIn().getTotal());

        PurchaseHistoryActivity history = openHistory(screen);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_state).getVisibility());
        assertEquals(history.getString(R.string.empty_purchase_title),
                ((TextView) history.findViewById(R.id.empty_title)).getText().toString());
        // Both help links start an activity whose EXTRA_TEXT ends with "##RECOVERY".
        for (int link : new int[] {R.id.purchase_issue, R.id.purchase_recovery}) {
            history.findViewById(link).performClick();
            assertTrue(shadowOf(history).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("##RECOVERY"));
        }
    }

    @Test
    public void aRetryAfterAFailedLoadWithNoPurchasesShowsTheEmptyHistoryTitle() throws Exception {
        signIn();
        ActivityController<PurchaseActivity> screen = openPurchases();
        // Stopping the server before the history opens makes its first load fail.
        server.stop();
        PurchaseHistoryActivity history = openHistory(screen);

        // The new server is stored in the field so @After stops it; the first one is already
        // stopped.
        server = pointClientAt(BackendServer.start(0));
        // Signs the device in on the new server before the retry.
        signIn();
        // A tap on the empty_state view retries the load; the second try finds no purchases and
        // shows the empty title.
        history.findViewById(R.id.empty_state).performClick();
        idleUntil(() -> history.findViewById(R.id.loading_state).getVisibility() != View.VISIBLE, STEP);
        assertEquals(history.getString(R.string.empty_purchase_title),
                ((TextView) history.findViewById(R.id.empty_title)).getText().toString());
    }

    @Test
    public void aHistoryReplyWithoutAListShowsTheEmptyHistory() throws Exception {
        signIn();
        ActivityController<PurchaseActivity> screen = openPurchases();
        // Port 0 again lets the system choose; this server answers every path with code 200 and no
        // data.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        // Only the client's base URL moves; the BackendServer keeps running and is stopped in
        // @After.
        ApiClient.setBaseUrl("http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        try {
            PurchaseHistoryActivity history = openHistory(screen);
            assertEquals(history.getString(R.string.empty_purchase_title),
                    ((TextView) history.findViewById(R.id.empty_title)).getText().toString());
        } finally {
            // Stopped in finally so a failed assertion does not leave it listening.
            bare.stop(0);
        }
    }

    @Test
    public void aPurchaseCheckedAfterItsScreenClosedStillSetsTheBalance() throws Exception {
        signIn();
        ActivityController<PurchaseActivity> screen = openPurchases();

        PlayBillingClient.payNextFlow();
        // The third pack is paid for, and the screen is destroyed before its check finishes; the
        // total must still reach 3000.
        packs(screen).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        idleUntil(() -> CreditManager.instance.getTotal() == 3000, STEP);
    }
}
