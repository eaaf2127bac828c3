/*
 * Runs the call rates screen against a BackendServer serving three CSV rows out of name order. It
 * checks the sorted list with letter headers, flags and credit ranges, the fast scroller shown
 * only when rows overflow, and the error state that reloads on tap. Each test opens the screen the
 * way the app does, through the companion's start, then builds the activity from the intent that
 * start recorded and polls until loading ends.
 */
package x.free.call.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.pointClientAt;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** The call rates screen against the backend stand-in, serving three countries out of order. */
@RunWith(RobolectricTestRunner.class)
public class CallRateActivityTest {
    /**
     * Each row gives the country code, name, dialing code and time zone, then the low and high
     * credits per minute that the screen shows as a range such as 5-16.
     */
    private static final String RATES = "CA,Canada,1,America/Toronto,2,4\n"
            + "TD,Chad,235,Africa/Ndjamena,20,30\n"
            + "BR,Brazil,55,America/Sao_Paulo,5,16\n";
    private BackendServer server;
    private CallRateActivity activity;

    @Before
    public void startServer() throws IOException {
        server = pointClientAt(BackendServer.start(0, RATES));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the screen through its launcher, then runs the activity that launch asked for. */
    private void openScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Started from the application context; the recorded intent is what the activity is then
        // built with.
        CallRateActivity.Companion.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallRateActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(CallRateActivity.class, started).setup().get();
        awaitReply();
    }

    /** Idles the main looper until the loading state gives way. */
    private void awaitReply() throws InterruptedException {
        // Up to 200 rounds of 25 ms; it does not fail on time-out, so the caller's asserts catch a
        // screen stuck loading.
        for (int i = 0; i < 200 && activity.findViewById(R.id.loading_state).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertRow(int position, String name, String range, String header, int headerVisibility) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only rows with a bound holder can be checked, which holds here because all three rows
        // are on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, text(row, R.id.item_big_text));
        assertEquals(range, text(row, R.id.item_small_text));
        assertEquals(header, text(row, R.id.item_header));
        // The visibility tells whether the header letter is shown or only keeps its space.
        assertEquals(headerVisibility, row.findViewById(R.id.item_header).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.item_photo)).getDrawable());
    }

    @Test
    public void listsCountriesSortedWithHeadersFlagsAndRanges() throws InterruptedException {
        openScreen();
        assertEquals("Call rates", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_state).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Rows are sorted by name, and only the first row of each letter shows its header.
        assertRow(0, "Brazil", "5-16 credits/min", "B", View.VISIBLE);
        assertRow(1, "Canada", "2-4 credits/min", "C", View.VISIBLE);
        // Chad has no flag image, so it gets flags/DEFAULT.png (loading throws without it).
        assertRow(2, "Chad", "20-30 credits/min", "C", View.INVISIBLE);
        // Three rows fit on the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.fast_scroller).getVisibility());
    }

    @Test
    public void showsTheFastScrollerWhenTheListOverflows() throws IOException, InterruptedException {
        server.stop();
        // Without RATES the server serves its own list, long enough to overflow the screen.
        server = pointClientAt(BackendServer.start(0));
        openScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fast_scroller).getVisibility());
    }

    @Test
    public void tapOnTheErrorReloadsOnceTheServerIsBack() throws IOException, InterruptedException {
        server.stop();
        openScreen();
        // A failed load hides the list while keeping its space, and shows the network error text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.content_state).getVisibility());
        assertEquals("Network error. Please check your connection and try again.", ((TextView) activity.findViewById(R.id.empty_title)).getText().toString());
        // Restarted on the same port, since the client still points at that port.
        server = BackendServer.start(server.port(), RATES);
        activity.findViewById(R.id.empty_state).performClick();
        // The tap shows loading at once, before any reply.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_state).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        awaitReply();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_state).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
