/*
 * Opens SettingsActivity and checks its toolbar title and that its preference fragment holds the
 * theme, dial-tone and vibrate entries, then toggles dial tone and presses Up.
 */
package x.free.call.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsSettingsWritesSwitchAndFinishesOnUp() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();

        assertEquals("Settings", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The activity must add its fragment under the tag "fragment"; any other tag makes this
        // null and the next line fail.
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertNotNull(fragment.findPreference(activity.getString(R.string.pref_app_theme_key)));
        SwitchPreference dialTone = fragment.findPreference(activity.getString(R.string.pref_is_dialtone_key));
        assertTrue(dialTone.isVisible());
        assertTrue(((SwitchPreference) fragment.findPreference(activity.getString(R.string.pref_is_vibrate_key))).isVisible());

        // The click flips the switch and writes the result to the default shared preferences.
        // Reading false despite a default of true shows the stored value came from this click.
        dialTone.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(activity.getString(R.string.pref_is_dialtone_key), true));

        // A RoboMenuItem with android.R.id.home acts as the toolbar's Up press, and the activity
        // must finish on it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
