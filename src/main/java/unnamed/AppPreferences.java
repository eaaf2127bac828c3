/*
 * Singleton front over the app's preferences that addresses entries by string resource id, turning
 * each id into its key text through the application context before reading or writing Prefs.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.preference.PreferenceManager;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** The app's preferences. */
public final class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences get() {
        return INSTANCE;
    }

    /** Whether the preference whose key is the string key has been written. */
    public boolean contains(@StringRes int key) {
        return Prefs.get().contains(AdManager.getAppContext().getString(key));
    }

    public void putBoolean(@StringRes int key, boolean value) {
        Prefs.get().edit().putBoolean(AdManager.getAppContext().getString(key), value).apply();
    }

    /** Writes the settings' default values into the preferences, once. */
    public static void init(Context context) {
        // With false as the last argument, setDefaultValues does nothing once defaults have been
        // applied, so calling init on every launch leaves values the user changed alone.
        PreferenceManager.setDefaultValues(context, R.xml.preference, false);
    }
}
