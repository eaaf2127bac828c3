/*
 * Checks the recents list against calls written straight into CallRecordManager before the
 * fragment opens. Each test saves calls with saveCall, then hosts the fragment either alone in a
 * bare FragmentActivity or inside HomeActivity's pager. It waits with idleUntil for the adapter to
 * reach the expected count before reading rows. Filtering is driven through the activity's
 * SharedSearchViewModel, set directly or through the home screen's search field, and a row click
 * is followed to the CallDetailActivity it starts. Before each test the country catalogue holds
 * one United Kingdom entry, so every saved call resolves to that country.
 */
package x.free.call.ui.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.idleUntil;

import android.content.Intent;
import android.os.vo.Country;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chooloo.www.callmanager.viewmodels.SharedSearchViewModel;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.tiptopgame.tcall.app.cache.proxy.CallRecordManager;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import unnamed.CallInfo;
import unnamed.Contact;
import unnamed.CountryData;
import x.free.call.message.HomeActivity;
import x.free.call.ui.main.CustomPagerAdapter;

/** The recents tab over calls saved through CallRecordManager, and the detail screen a row opens. */
@RunWith(RobolectricTestRunner.class)
public class EnhancedRecentsFragmentTest {
    /**
     * Set by openTab; the first two tests read the list through it.
     */
    private FragmentActivity activity;

    @Before
    public void fillCatalogue() {
        // saveCall looks the country up by file name, so the GB entry must be in place before any
        // call is saved. Its code 44 is where the detail screen's +44 comes from.
        CountryData.INSTANCE.setNationInfos(new ArrayList<>(List.of(
                new Gson().fromJson("{\"id\":3,\"code\":\"44\",\"name\":\"United Kingdom\",\"fileName\":\"GB\"}", Country.class))));
    }

    @After
    public void clearCatalogue() {
        CountryData.INSTANCE.setNationInfos(new ArrayList<>());
    }

    /**
     * Every saved call gets state 1001, the GB country and a start time in epoch milliseconds. A
     * null contactName saves no contact, and the list then shows the bare number as the row name,
     * as the first test expects.
     */
    private static void saveCall(String number, String contactName, long startMillis, int minutes, int credits) {
        CallInfo call = new CallInfo();
        call.phoneNumber = number;
        call.country = CountryData.INSTANCE.findByFileName("GB");
        call.contact = contactName == null ? null : new Contact(contactName, number);
        call.startDate = new Date(startMillis);
        call.state = 1001;
        call.durationMins = minutes;
        call.cost = credits;
        CallRecordManager.instance.saveCallRecord(call);
    }

    private void openTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when openTab returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EnhancedRecentsFragment()).commitNow();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private String rowName(int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // this is only called after a count wait.
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_big_text)).getText().toString();
    }

    @Test
    public void savedCallsShowNewestFirstAKeywordNarrowsThemAndATapOpensTheDetail() throws InterruptedException {
        // Saved out of time order. Newest first gives 3_000_000, then 2_000_000, then Alice at
        // 1_000_000, so the rows read 2079460000, 7700900999, Alice.
        saveCall("7700900123", "Alice", 1_000_000L, 5, 40);
        saveCall("2079460000", null, 3_000_000L, 2, 16);
        saveCall("7700900999", null, 2_000_000L, 1, 8);
        openTab();
        idleUntil(() -> list().getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_state).getVisibility());
        assertEquals("2079460000", rowName(0));
        assertEquals("7700900999", rowName(1));
        assertEquals("Alice", rowName(2));

        // 77009 matches both 77009 numbers and drops 2079460000; the newer 7700900999 stays first.
        ViewModelProviders.of(activity).get(SharedSearchViewModel.class).setText("77009");
        idleUntil(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("7700900999", rowName(0));

        // Position 1 is now Alice's call. Its detail shows the number with the +44 code and
        // grouped digits, the 5 minutes saved and the contact name.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallDetailActivity.class.getName(), detail.getComponent().getClassName());
        CallDetailActivity screen = Robolectric.buildActivity(CallDetailActivity.class, detail).setup().get();
        assertEquals("+44 7700 900123", ((TextView) screen.findViewById(R.id.tv_phone_num_hg)).getText().toString());
        assertEquals("5 min", ((TextView) screen.findViewById(R.id.tv_minute_hg)).getText().toString());
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.tv_contact_name_hg)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_result_content).getVisibility());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyState() throws InterruptedException {
        openTab();
        // With nothing saved, the empty state replaces the content state and shows the no-calls
        // title.
        idleUntil(() -> activity.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.content_state).getVisibility());
        assertEquals("No calls yet", ((TextView) activity.findViewById(R.id.empty_title)).getText().toString());
    }

    @Test
    public void typingInHomesSearchBarNarrowsTheRecentsTab() throws InterruptedException {
        saveCall("7700900123", "Alice", 1_000_000L, 5, 40);
        saveCall("2079460000", null, 3_000_000L, 2, 16);
        // HomeActivity opens on the coins tab and tab 0 is then clicked, so the recents page is
        // reached by switching to it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB, CustomPagerAdapter.INDEX_COINS)).setup();
        HomeActivity home = controller.get();
        ((SmartTabLayout) home.findViewById(R.id.view_pager_tab)).getTabAt(0).performClick();
        ViewPager pager = home.findViewById(R.id.view_pager);
        RecyclerView rows = ((EnhancedRecentsFragment) ((CustomPagerAdapter) pager.getAdapter()).getItem(0)).mRecyclerView;
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        EditText search = home.findViewById(R.id.search_input);
        assertTrue(search.isShown());
        // Typing into the home field must reach the tab's list: only Alice's 7700900123 matches,
        // and 2079460000 is filtered out.
        search.setText("77009");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Alice", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_big_text)).getText().toString());

        // Away from the app, another call to a matching number is kept; back, the filter still holds.
        controller.pause().stop();
        saveCall("7700900999", "Bob", 5_000_000L, 1, 8);
        controller.restart().start().resume();
        // A count of 2 means the reload picked up Bob's call while 2079460000 stayed filtered out.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
    }
}
