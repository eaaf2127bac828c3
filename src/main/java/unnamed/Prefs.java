/*
 * Reads and writes ints and strings in the default shared preferences. The preferences are looked
 * up on every call through AdManager's app context, so that context must already be set.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The app's default shared preferences. */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(AdManager.getAppContext());
    }

    public static int getInt(String key, int defaultValue) {
        return get().getInt(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, but a read made right after already returns the new
     * value from memory.
     */
    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return get().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }
}
