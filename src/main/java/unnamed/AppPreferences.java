package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** The app's preferences. */
public final class AppPreferences {
    private AppPreferences() {
    }

    /** Writes the settings' default values into the preferences, once. */
    public static void init(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.preference, false);
    }
}
