package x.free.call.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.vo.UserAccount;
import android.os.vo.UserAccountSettings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import unnamed.AdServices;
import unnamed.ApiClient;
import unnamed.CoinRewardDialog2;
import unnamed.CoinRewardRepository;
import unnamed.CreditManager;
import unnamed.UserService;
import x.free.call.ui.lucky.LuckyActivity;

/** The coins tab, on the screen LuckyActivity gives it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTabTest {
    private BackendServer server;
    private LuckyActivity activity;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the device in as the splash does and keeps the account's counters; the server's are returned. */
    private static UserAccountSettings signIn() throws IOException {
        UserAccount device = new UserAccount();
        device.setUuid("device-1");
        UserAccountSettings account = ApiClient.getInstance().create(UserService.class).createUser(device).execute().body().getData();
        CreditManager.instance.setTotal(account.getTotal());
        CreditManager.instance.setWheelMax(account.getWheelMax());
        CreditManager.instance.setWheelCount(account.getWheelCount());
        return account;
    }

    private void openScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LuckyActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(LuckyActivity.class, started).setup().get();
    }

    /** Replies come on the client's own threads: lets time pass on the main looper until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void spinStopsOnTheServersPrizeWhichReachesTheBalanceOnceClaimed() throws Exception {
        signIn();
        openScreen();
        AdServices.INSTANCE.getLuckyWheelInterstitialAdModule().loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(x.free.call.message.R.id.mgv_view).performClick();
        idleUntil(() -> showing(CoinRewardDialog2.class));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+5", ((TextView) reward.findViewById(x.free.call.message.R.id.B)).getText().toString());
        assertEquals("0", text(x.free.call.message.R.id.tv_coin_balance));

        reward.findViewById(R.id.tv_get_congratulation).performClick();
        idleUntil(() -> text(x.free.call.message.R.id.tv_coin_balance).equals("5"));
        assertEquals(5, CreditManager.instance.getTotal());
        assertEquals(9, new CoinRewardRepository().getRemainingCount());
    }

    @Test
    public void withNoTurnsLeftStartSaysSoAndAsksNothing() throws Exception {
        signIn();
        CreditManager.instance.setWheelCount(CreditManager.instance.getWheelMax());
        openScreen();

        activity.findViewById(x.free.call.message.R.id.mgv_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.msg_no_wheel_count), ShadowToast.getTextOfLatestToast());
        assertEquals(0, signIn().getWheelCount());
    }
}
