/*
 * Fills the shared CountryData.INSTANCE catalogue with four countries, makes the United Kingdom
 * current, opens ChooseCountryActivity and waits for all four rows before each test; @After
 * empties the catalogue again. Tests type into the search field and check the filtered list, the
 * empty state, the effects of choosing a country, and recreation.
 */
package x.free.call.ui.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.idleUntil;

import android.app.Activity;
import android.os.Looper;
import android.os.vo.Country;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import kotlin.Unit;
import unnamed.AdManager;
import unnamed.EventSubscription;
import unnamed.CallSetup;
import unnamed.BusEvent;
import unnamed.CountryData;
import unnamed.EventBus;

/** The country picker over a catalogue of four countries, searched through its search bar. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryActivityTest {
    private ActivityController<ChooseCountryActivity> controller;
    private ChooseCountryActivity activity;

    private static Country country(int id, String code, String name, String fileName) {
        // Gson fills the fields by name from the JSON; values are joined in raw, so a name with a
        // quote would break it.
        return new Gson().fromJson("{\"id\":" + id + ",\"code\":\"" + code + "\",\"name\":\"" + name
                + "\",\"fileName\":\"" + fileName + "\"}", Country.class);
    }

    @Before
    public void openPicker() throws InterruptedException {
        CountryData.INSTANCE.setNationInfos(new ArrayList<>(List.of(country(1, "1", "Canada", "CA"),
                country(2, "235", "Chad", "TD"), country(3, "55", "Brazil", "BR"), country(4, "44", "United Kingdom", "GB"))));
        // The current country is what the header shows, "+44" for the United Kingdom.
        CallSetup.CurrentCountry.set(CountryData.INSTANCE.findByFileName("GB"));
        controller = Robolectric.buildActivity(ChooseCountryActivity.class).setup();
        activity = controller.get();
        // The list fills after setup returns, so the picker is only used once it holds four rows.
        idleUntil(() -> list().getAdapter().getItemCount() == 4);
    }

    @After
    public void clearCatalogue() {
        CountryData.INSTANCE.setNationInfos(new ArrayList<>());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
    }

    @Test
    public void typingFiltersTheListAndChoosingPersistsAndPostsTheCountry() throws InterruptedException {
        assertEquals("Choose country", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("+44", text(activity.getWindow().getDecorView(), R.id.countryNameBig));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_bar_container).getVisibility());
        // Brazil comes first although Canada was added first, so the list is not in catalogue
        // order.
        assertEquals("Brazil", text(list().findViewHolderForAdapterPosition(0).itemView, R.id.item_big_text));

        search("ch");
        // Of the four countries only Chad is left for "ch".
        idleUntil(() -> list().getAdapter().getItemCount() == 1);
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Chad", text(row, R.id.item_big_text));
        assertEquals("+235", text(row, R.id.item_small_text));

        List<BusEvent> events = new ArrayList<>();
        // The subscription is registered just before the tap and released just after, so events
        // holds only what the choice posts.
        EventSubscription subscription = EventBus.companion.registerContext(activity, null, AdManager.bus, event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        subscription.release();

        // Choosing saves Chad as the current country, posts event code 934734005 with the Country
        // as data, and finishes with RESULT_OK and the code "235".
        assertEquals("TD", CallSetup.CurrentCountry.get().getFileName());
        assertEquals(934734005, events.get(0).code);
        assertEquals("Chad", ((Country) events.get(0).getData()).getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("235", shadowOf(activity).getResultIntent().getStringExtra(CountriesFragment.KEY_COUNTRY_CODE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() throws InterruptedException {
        // No country matches "zz", so the list is hidden and the empty state shows "No results".
        search("zz");
        idleUntil(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals("No results", text(activity.getWindow().getDecorView(), R.id.empty_title));
    }

    @Test
    public void aRecreatedPickerListsTheCountriesOnce() throws InterruptedException {
        // After recreation the container holds a single child, so the list fragment is not added
        // twice.
        activity = controller.recreate().get();
        idleUntil(() -> list().getAdapter().getItemCount() == 4);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
    }
}
