/*
 * Exercises DialActivity and the calls it places against a BackendServer given RATES. Before each
 * test a device is signed in, the wheel is spun and claimed so the server's total goes into
 * CreditManager, the United Kingdom is made current and the call permissions are granted. The dial
 * helper types digits, taps dial and waits until the cost popup, the last window the shadow window
 * manager holds, hides its loading view. Tests then read the popup's fee, balance and minutes and
 * follow its buttons. Those lead into OngoingCallActivity and CallResultActivity, after which
 * CallRecordManager's records are checked.
 */
package x.free.call.ui.dialing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.idleUntil;
import static x.free.call.TestSupport.pointClientAt;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.vo.UserAccount;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.chooloo.www.callmanager.viewmodels.SharedDialViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.tiptopgame.tcall.app.cache.proxy.CallRecordManager;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import kotlin.Unit;
import unnamed.AdManager;
import unnamed.CallSetup;
import unnamed.ApiClient;
import unnamed.CallInfo;
import unnamed.CoinService;
import unnamed.CountryData;
import unnamed.CreditManager;
import unnamed.Prefs;
import unnamed.SipClient;
import unnamed.UserService;
import x.free.call.message.HomeActivity;
import x.free.call.message.SplashActivity;
import x.free.call.ui.country.ChooseCountryActivity;

/**
 * The dial screen, its cost check against the backend stand-in and the call it places, for an
 * account holding 5 coins with the United Kingdom as its current country and the call permissions
 * granted.
 */
@RunWith(RobolectricTestRunner.class)
public class DialScreenTest {
    /** Coins a minute: fixed lines, then mobiles. */
    private static final String RATES = "GB,United Kingdom,44,Europe/London,2,6\nFR,France,33,Europe/Paris,1,8\n"
            + "DE,Germany,49,Europe/Berlin,0,0\n";
    private BackendServer server;
    private DialActivity activity;

    @Before
    public void signInWithFiveCoins() throws IOException {
        // Port 0 lets the system choose; pointClientAt aims the API client at this server.
        server = pointClientAt(BackendServer.start(0, RATES));
        UserAccount device = new UserAccount();
        device.setUuid("device-1");
        ApiClient client = ApiClient.getInstance();
        // The catalogue comes from the sign-in reply, so findByFileName below can find "GB".
        CountryData.INSTANCE.setNationInfos(client.create(UserService.class).createUser(device).execute().body().getData().getNationAllInfos());
        // The spin's reply is ignored; only the claim's reply sets the local total.
        client.create(CoinService.class).spinWheel().execute();
        CreditManager.instance.setTotal(client.create(CoinService.class).claimWheelPrize().execute().body().getData().getTotal());
        CallSetup.CurrentCountry.set(CountryData.INSTANCE.findByFileName("GB"));
        // Granted up front so the dial and call paths never stop to ask.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(CallSetup.CALL_PERMISSIONS);
    }

    @After
    public void stopServer() {
        server.stop();
        // The catalogue is a shared singleton and is emptied so the next test starts without it.
        CountryData.INSTANCE.setNationInfos(new ArrayList<>());
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
    }

    /** Clicks are debounced until the main looper has run again, so each click is followed by that. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void dial(String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.digits)).setText(number);
        click(activity.findViewById(R.id.dialButton));
        // Typing then tapping once is enough to open the popup and request a quote.
        awaitQuote();
    }

    /** The quote comes on the client's own threads. */
    private void awaitQuote() throws InterruptedException {
        // Waits for INVISIBLE in particular, the state the loading view takes once the quote is
        // shown.
        idleUntil(() -> costDialog().findViewById(R.id.loadingView).getVisibility() == View.INVISIBLE);
    }

    /** The cost dialog: the popup window shown last. */
    private View costDialog() {
        // Assumes the cost popup is the newest window; any later popup would be read instead.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    private String text(int id) {
        return ((TextView) costDialog().findViewById(id)).getText().toString();
    }

    /** A cold start: the country catalogue is empty until the launcher has signed in. */
    @Test
    public void telLinkToAnotherCountryStartedColdEndsOnTheDialScreenQuotingThatCountry() throws InterruptedException {
        // Emptied again, so the country list is only filled by the splash's own sign-in.
        CountryData.INSTANCE.setNationInfos(new ArrayList<>());
        Prefs.putInt("sp_ver", 1);
        Application app = RuntimeEnvironment.getApplication();
        // The number +33140000000, with its plus percent-encoded as a URI needs.
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:%2B33140000000"));
        // The manifest sends tel views to SplashActivity, so the link starts there.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(tel, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tel).setup().get();
        // Polls in 100 ms steps until the splash finishes, after which it has started
        // HomeActivity.
        idleUntil(splash::isFinishing, Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        open(shadowOf(screen).getNextStartedActivity());
        // HomeActivity starts the dial screen once and nothing after it.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The French number is shown in national form, 0140000000, in both the digits field and
        // the shared view model.
        assertEquals("0140000000", ((EditText) activity.findViewById(R.id.digits)).getText().toString());
        assertEquals("0140000000", ViewModelProviders.of(activity).get(SharedDialViewModel.class).getNumber().getValue());

        click(activity.findViewById(R.id.dialButton));
        awaitQuote();
        assertEquals("+33 1 40 00 00 00", text(R.id.phoneNumberText));
        assertEquals("FR", text(R.id.countryName));
        // France's fixed-line rate in RATES is 1 coin a minute.
        assertEquals("1 coins a minute", text(R.id.callFeeText));
    }

    @Test
    public void minutesFollowTheBalanceTheFeeReplyBrings() throws InterruptedException {
        // The local total is set to 0, yet the popup shows 5, so the balance shown comes from the
        // fee reply.
        CreditManager.instance.setTotal(0);
        open(new Intent());
        dial("02071234567");
        assertEquals("5", text(R.id.accountBalanceText));
        // 5 coins at the United Kingdom's fixed rate of 2 gives 2 whole minutes, the half minute
        // dropped.
        assertEquals("2 min available", text(R.id.availableTimeText));
        assertTrue(costDialog().findViewById(R.id.callButton).isEnabled());
    }

    /** Where an animation of a 300 px high popup puts it at that fraction of its run. */
    private static float offsetAt(Animation animation, float fraction) {
        // Width 300 px high in a 480 × 800 parent, matching the 300 px this helper's comment
        // describes.
        animation.initialize(480, 300, 480, 800);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        // The time passed is a fraction of the animation's own duration, so 0 is its start and 1
        // its end.
        animation.getTransformation((long) (fraction * animation.getDuration()), transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // The vertical translation of the transformation matrix at that time.
        return values[Matrix.MTRANS_Y];
    }

    @Test
    public void theCostPopupSlidesInFromBelowItsOwnHeightAndBackOut() {
        open(new Intent());
        CallCostDialog popup = new CallCostDialog(activity, (country, number) -> Unit.INSTANCE);
        // The popup starts 300 px down, its own height, and the dismiss animation ends there.
        assertEquals(300f, offsetAt(popup.onCreateShowAnimation(), 0), 0.5f);
        assertEquals(300f, offsetAt(popup.onCreateDismissAnimation(), 1), 0.5f);
    }

    @Test
    public void tooLittleCreditDisablesCallAndOffersToEarnCoinsAtHome() throws InterruptedException {
        open(new Intent());
        // A United Kingdom mobile costs 6 coins a minute, more than the 5 held, so the call is
        // refused.
        dial("07400123456");
        assertFalse(costDialog().findViewById(R.id.callButton).isEnabled());
        assertEquals(activity.getString(R.string.msg_insu_credit), text(R.id.errorMessageText));
        assertEquals("Earn coins", text(R.id.okButton));

        // The ok button becomes "Earn coins" and opens HomeActivity on tab 2.
        click(costDialog().findViewById(R.id.okButton));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra(HomeActivity.EXTRA_TAB, 0));
    }

    @Test
    public void aNumberInvalidForTheCountryIsQuotedAgainForTheCountryChosen() throws InterruptedException {
        open(new Intent());
        // A French national number dialled with the United Kingdom current is invalid, so the call
        // is blocked.
        dial("0140000000");
        assertEquals(activity.getString(R.string.msg_invalid_number), text(R.id.errorMessageText));
        assertFalse(costDialog().findViewById(R.id.callButton).isEnabled());

        click(costDialog().findViewById(R.id.ll_country_call));
        assertEquals(ChooseCountryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Posts France on AdManager.bus with the code ChooseCountryActivityTest sees the picker
        // post, as if it had been chosen there.
        AdManager.bus.post(934734005, CountryData.INSTANCE.findByFileName("FR"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitQuote();
        assertEquals("FR", text(R.id.countryName));
        assertEquals("1 coins a minute", text(R.id.callFeeText));
        // The re-quote uses France's rate of 1, so 5 coins give 5 minutes and the call is allowed.
        assertEquals("5 min available", text(R.id.availableTimeText));
        assertTrue(costDialog().findViewById(R.id.callButton).isEnabled());
    }

    @Test
    public void aReplyWithoutAUsableRateKeepsItsOwnMessage() throws InterruptedException {
        // Germany's rates in RATES are 0 and 0, so the reply has no usable rate.
        CallSetup.CurrentCountry.set(CountryData.INSTANCE.findByFileName("DE"));
        open(new Intent());
        dial("030123456");
        // The popup keeps the reply's own message and does not replace it with the credit or
        // number errors.
        assertEquals(activity.getString(R.string.msg_line_not_support), text(R.id.errorMessageText));
        assertFalse(costDialog().findViewById(R.id.callButton).isEnabled());
    }

    @Test
    public void callPlacedFromTheCostDialogRunsInTheInCallScreenAndIsKeptInRecents() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        open(new Intent());
        dial("02071234567");
        click(costDialog().findViewById(R.id.callButton));

        // The call screen is built from the intent the dial screen started.
        OngoingCallActivity call = Robolectric.buildActivity(OngoingCallActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView status = call.findViewById(R.id.text_status);
        idleUntil(() -> status.getText().toString().equals("Answered"));
        assertEquals("+44 20 7123 4567", ((TextView) call.findViewById(R.id.text_caller)).getText().toString());
        // One notification stands while the call is up, and none once it ends.
        assertEquals(1, shadowOf(notifications).size());

        click(call.findViewById(R.id.button_mute));
        // Muting reaches SipClient's current call off the main thread, hence the wait.
        idleUntil(() -> SipClient.getInstance().getCurrentCall().getMuted());

        click(call.findViewById(R.id.reject_btn));
        // Hanging up finishes the call screen and stores the record.
        idleUntil(call::isFinishing);
        List<CallInfo> recents = CallRecordManager.instance.getAllCallRecords();
        assertEquals(1, recents.size());
        assertEquals("02071234567", recents.get(0).phoneNumber);
        // One record with the number as typed and a duration of 1 minute.
        assertEquals(1, recents.get(0).durationMins);
        assertEquals(0, shadowOf(notifications).size());
        // The result screen is started from the application, not from the call screen.
        CallResultActivity result = Robolectric.buildActivity(CallResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_result_content).getVisibility());
        assertEquals("1 min", ((TextView) result.findViewById(R.id.tv_minute_hg)).getText().toString());
        // The result shows 1 minute and 2, matching 1 minute at the United Kingdom's fixed rate of
        // 2.
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_integral_hg)).getText().toString());
    }

    @Test
    public void twoCallsInARowFromOnePopupEachEndWithTheirRecord() throws InterruptedException {
        open(new Intent());
        dial("02071234567");
        // The same call button is reused for both calls, so the popup must stay usable after the
        // first.
        View callButton = costDialog().findViewById(R.id.callButton);
        for (int calls = 1; calls <= 2; calls++) {
            assertTrue(callButton.isEnabled());
            click(callButton);
            OngoingCallActivity call = Robolectric.buildActivity(OngoingCallActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            TextView status = call.findViewById(R.id.text_status);
            idleUntil(() -> status.getText().toString().equals("Answered"));
            click(call.findViewById(R.id.reject_btn));
            idleUntil(call::isFinishing);
            // The record count goes 1 then 2, one record for each call.
            assertEquals(calls, CallRecordManager.instance.getAllCallRecords().size());
        }
    }
}
