/*
 * Holds the runtime permissions that calling asks for, and stores the chosen country as Gson JSON
 * in Prefs under one key.
 */
package unnamed;

import android.Manifest;
import android.os.vo.Country;

import com.google.gson.Gson;

/** What calling needs: its permissions, and the user's current country (kept in the preferences). */
public final class CallSetup {
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};

    private CallSetup() {
    }

    public static final class CurrentCountry {
        private static final String KEY = "current_country";

        private CurrentCountry() {
        }

        public static void set(Country country) {
            Prefs.putString(KEY, new Gson().toJson(country));
        }

        /** The country last set, else the one of the user's own nation in the country list. */
        public static Country get() {
            String json = Prefs.getString(KEY, null);
            if (json != null) {
                // The JSON round trip makes get return a new Country object each time, never the
                // instance passed to set.
                return new Gson().fromJson(json, Country.class);
            }
            return CountryData.INSTANCE.findByFileName(NationProvider.getNation(AdManager.getAppContext()));
        }
    }
}
