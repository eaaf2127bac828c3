package unnamed;

import android.os.vo.Country;

import com.google.gson.Gson;

/** The user's current country, kept in the app's preferences. */
public final class Analytics2 {
    private Analytics2() {
    }

    public static final class Tracker {
        private static final String KEY = "current_country";

        private Tracker() {
        }

        public static void track(Country country) {
            Prefs.putString(KEY, new Gson().toJson(country));
        }

        /** The country last tracked, else the one of the user's own nation in the country list. */
        public static Country getCountry() {
            String json = Prefs.getString(KEY, null);
            if (json != null) {
                return new Gson().fromJson(json, Country.class);
            }
            return CountryData.INSTANCE.findByFileName(NationProvider.getNation(AdManager.getAppContext()));
        }
    }
}
