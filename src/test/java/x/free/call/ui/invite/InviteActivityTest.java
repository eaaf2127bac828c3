/*
 * Drives the invite screen end to end under Robolectric. Each test signs devices in on a
 * BackendServer of its own through the app's HTTP client, opens the coins screen, clicks its
 * invite row and builds the InviteActivity that click started. Each sign-in writes that device's
 * id and total into CreditManager, so the device signed in last is the one the screen is shown
 * for. Replies arrive on the client's threads, so checks wait with idleUntil before reading the
 * bonus dialog, the lists or the empty states. Sharing is checked through the chooser intents the
 * screen starts, read back in the order they were started.
 */
package x.free.call.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.idleUntil;
import static x.free.call.TestSupport.pointClientAt;
import static x.free.call.TestSupport.showing;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.vo.UserAccount;
import android.os.vo.UserAccountSettings;
import android.view.View;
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

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import unnamed.ApiClient;
import unnamed.CoinRewardAmountDialog;
import unnamed.CountriesDialog;
import unnamed.CreditManager;
import unnamed.UserService;
import x.free.call.ui.lucky.LuckyActivity;

/** The invite screen as the coins tab's invite row opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    /** Replies come on the client's own threads: time let pass on the main looper each round while waiting. */
    private static final Duration STEP = Duration.ofMillis(100);
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Set by openFromCoinsTab and replaced each time it runs; tests read them only after calling
     * it.
     */
    private ActivityController<InviteActivity> screen;
    private InviteActivity activity;

    /**
     * A new server is started for every test and stopped in stopServer, so each test signs its
     * users in on a server of its own.
     */
    @Before
    public void startServer() throws IOException {
        server = pointClientAt(BackendServer.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs a device in as the splash does; channel carries the share link's referrer. */
    private static void signIn(String uuid, String channel, String location) throws IOException {
        // Only uuid, channel and location are set; the first test's expectations rely on N in
        // utm_source=N being the id of the inviting user.
        UserAccount device = new UserAccount();
        device.setUuid(uuid);
        device.setChannel(channel);
        device.setLocation(location);
        // execute() runs the request synchronously on the test thread, so the user exists on the
        // server once signIn returns; a failed request throws IOException, and a reply without a
        // body stops the test here.
        UserAccountSettings account = ApiClient.getInstance().create(UserService.class).createUser(device).execute().body().getData();
        // Every call overwrites the stored id and total, so the last signIn decides whose screen
        // opens.
        CreditManager.instance.setUserId(account.getId());
        CreditManager.instance.setTotal(account.getTotal());
    }

    /** Taps the coins tab's invite row and opens the screen it starts. */
    private void openFromCoinsTab() {
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity hands them back one at a time in start order, so the coins
        // screen's intent must be taken here before the invite screen's.
        LuckyActivity.start(app);
        LuckyActivity coins = Robolectric.buildActivity(LuckyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView tasks = coins.findViewById(x.free.call.message.R.id.rv_list);
        // Only rows the RecyclerView has laid out are searched, and every row whose title matches
        // is clicked.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View row = tasks.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_credits_name)).getText().toString().equals(coins.getString(R.string.invite_friends_title))) {
                row.findViewById(R.id.btn_credits_get).performClick();
            }
        }
        // If no row matched, nothing was started, this is null and the test stops here.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(InviteActivity.class, started).setup();
        activity = screen.get();
    }

    /**
     * Reads one TextView per laid-out row, in child order; rows that are not laid out are skipped.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The screen shares through a chooser, so the text sits in the intent wrapped under
     * EXTRA_INTENT. Each call consumes one started intent, so two shares need two calls in the
     * order they happened.
     */
    private String sharedText() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theInviteRowOpensTheEarnedBonusTheInvitationsAndTheRankingInOrder() throws Exception {
        // The expected values assume the server numbers users 1, 2, 3 and so on in sign-in order:
        // a is 1 and invites b and c, and b is 2 and invites d, e and f.
        signIn("a", "", "US/us");
        signIn("b", "utm_source=1&utm_medium=sms", "US/us");
        signIn("c", "utm_source=1&utm_medium=sms", "IN/in");
        for (String invitedByB : new String[]{"d", "e", "f"}) {
            signIn(invitedByB, "utm_source=2&utm_medium=sms", "IN/in");
        }
        // Signing a in again puts a's id and total back into CreditManager; without it the screen
        // would open for f.
        signIn("a", "", "US/us");
        openFromCoinsTab();

        // The bonus dialog must appear once the screen opens, and the same 8000 must also reach
        // CreditManager's total.
        idleUntil(() -> showing(CoinRewardAmountDialog.class), STEP);
        assertEquals("+8000", ((TextView) ShadowDialog.getLatestDialog().findViewById(x.free.call.message.R.id.B)).getText().toString());
        assertEquals(8000, CreditManager.instance.getTotal());
        RecyclerView invitations = activity.findViewById(x.free.call.message.R.id.x);
        RecyclerView ranking = activity.findViewById(x.free.call.message.R.id.w);
        // The two lists fill from separate replies, so the wait covers both before any row is
        // read.
        idleUntil(() -> invitations.getChildCount() == 2 && ranking.getChildCount() == 2, STEP);
        // a's invitations are users 2 and 3. The ranking puts b (id 2, three invitations) ahead of
        // a (id 1, two), with the higher count first.
        assertEquals(List.of("2", "3"), column(invitations, R.id.tv_user_invite_item));
        assertEquals(List.of("2", "1"), column(ranking, R.id.tv_user_ranking_item));
        assertEquals(List.of("3", "2"), column(ranking, R.id.tv_count_ranking_item));
    }

    @Test
    public void withNoInvitationsOrNoServerTheEmptyStatesShow() throws Exception {
        signIn("a", "", "US/us");
        openFromCoinsTab();
        // First an account with no invitations, then a screen that cannot reach the server; both
        // must end on the empty state, the first also showing the view with id n and the
        // no-one-invited title.
        View empty = activity.findViewById(R.id.empty_state);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE
                && activity.findViewById(x.free.call.message.R.id.n).getVisibility() == View.VISIBLE, STEP);
        assertEquals(activity.getString(R.string.invite_no_one), ((TextView) activity.findViewById(R.id.empty_title)).getText().toString());

        // Stopping the server makes the next screen's requests fail. The empty state must still
        // show, and the loading state must be gone rather than left up.
        server.stop();
        openFromCoinsTab();
        View emptyOffline = activity.findViewById(R.id.empty_state);
        idleUntil(() -> emptyOffline.getVisibility() == View.VISIBLE, STEP);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_state).getVisibility());
    }

    @Test
    public void backClosesTheScreenWithoutACrash() throws Exception {
        signIn("a", "", "US/us");
        openFromCoinsTab();
        // Waiting for view n first makes back arrive after the screen has loaded. The controller
        // then runs pause, stop and destroy, so the teardown of a finishing screen is exercised
        // too.
        idleUntil(() -> activity.findViewById(x.free.call.message.R.id.n).getVisibility() == View.VISIBLE, STEP);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void theInviteButtonAndTheBonusCountriesDialogShareTheLink() throws Exception {
        signIn("a", "", "US/us");
        openFromCoinsTab();
        activity.findViewById(R.id.btn_invite).performClick();
        // %3D is the percent-encoded '=', so the link carries utm_source=1, the referrer form
        // signIn sends, with a's id 1.
        assertTrue(sharedText().contains("utm_source%3D1"));

        activity.findViewById(R.id.tv_num_2_tip_invite).performClick();
        // The dialog's lists fill after it opens, so the wait includes the high-countries count of
        // 5; the low-countries count of 7 is read only after that.
        idleUntil(() -> showing(CountriesDialog.class)
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_high_countries)).getAdapter().getItemCount() == 5, STEP);
        Dialog countries = ShadowDialog.getLatestDialog();
        assertEquals(7, ((RecyclerView) countries.findViewById(R.id.rv_low_countries)).getAdapter().getItemCount());
        // The dialog's invite button dismisses it and starts the same share as the screen's own
        // button.
        countries.findViewById(R.id.btn_invite_coutries).performClick();
        assertFalse(countries.isShowing());
        assertTrue(sharedText().contains("utm_source%3D1"));
    }
}
