/*
 * Reports the user's country in upper case, preferring the SIM's country and falling back to the
 * default locale's country.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The user's country as an upper-case ISO code: the SIM's country, else the locale's. */
public final class NationProvider {
    private NationProvider() {
    }

    public static String getNation(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String nation = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(nation)) {
            nation = Locale.getDefault().getCountry();
        }
        // Locale.ROOT keeps the upper-casing independent of the device language, so a SIM value of
        // "us" becomes "US".
        return nation.toUpperCase(Locale.ROOT);
    }
}
