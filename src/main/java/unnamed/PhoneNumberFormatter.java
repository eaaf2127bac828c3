/*
 * Converts phone numbers between textual forms: national, international and E.164 layouts through
 * PhoneNumberUtil, plus string helpers for the international dialling prefix and for digits. Every
 * parse goes through PhoneNumberHelper.parse with a region, taken from NationProvider or given by
 * the caller. A null parse makes each formatter fall back instead of failing.
 */
package unnamed;

import android.content.Context;
import android.os.vo.Country;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Objects;
import kotlin.text.StringsKt;

public final class PhoneNumberFormatter {
    public static final PhoneNumberFormatter INSTANCE = new PhoneNumberFormatter();

    /**
     * The counterpart of toIddPrefix: a leading "00" is removed, where toIddPrefix turns "+" into
     * "00".
     */
    public static final String stripIddPrefix(String number) {
        // Only one leading "00" is removed: "0044 20" becomes "44 20", and "+44" is unchanged.
        return StringsKt.removePrefix(number, "00");
    }

    /**
     * The region is the user's country (NationProvider), not one read from the number itself. A
     * number that does not parse there is returned as it is.
     */
    public static final String formatNational(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        PhoneNumberHelper phoneNumberHelper = PhoneNumberHelper.INSTANCE;
        // The region comes from the app context, so this static method needs no Context argument.
        Phonenumber.PhoneNumber parse = phoneNumberHelper.parse(phoneNumber, NationProvider.getNation(AdManager.getAppContext()));
        if (parse == null) {
            return phoneNumber;
        }
        String note = phoneNumberUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        return note;
    }

    /**
     * Keeps only the characters Character.isDigit accepts. For example, "+1 (555) 010" gives
     * "1555010"; input with no digits gives "".
     */
    public static final String digitsOnly(String number) {
        char[] cArr = number.toCharArray();
        String note = "";
        for (char c : cArr) {
            // Character.isDigit also accepts digits from other scripts, such as Arabic-Indic ones,
            // and keeps them unchanged.
            note = Character.isDigit(c) ? note + c : note;
        }
        return note;
    }

    /**
     * Returns 0 when the number cannot be parsed for this context.
     */
    public static final int getCountryCode(Context context, String phoneNumber) {
        Phonenumber.PhoneNumber parseForContext = PhoneNumberHelper.INSTANCE.parse(phoneNumber, NationProvider.getNation(context));
        // No country calling code is 0, so callers can tell a failed parse apart from a real code.
        return parseForContext != null ? parseForContext.getCountryCode() : 0;
    }

    public final String toIddPrefix(String number) {
        // Every "+" is replaced, not only a leading one: "+44 +1" becomes "0044 001".
        return StringsKt.replace(number, "+", "00", false);
    }

    /** A number that does not parse in the country is returned as it is. */
    public final String formatE164(String phoneNumber, String countryIsoName) {
        Phonenumber.PhoneNumber parse = PhoneNumberHelper.INSTANCE.parse(phoneNumber, countryIsoName);
        if (parse == null) {
            return phoneNumber;
        }
        // E.164 output is "+" followed by digits only, with no spaces or punctuation.
        String format = PhoneNumberUtil.getInstance().format(parse, PhoneNumberUtil.PhoneNumberFormat.E164);
        return format;
    }

    public final String formatInternational(String phoneNumber, Country country) {
        PhoneNumberHelper phoneNumberHelper = PhoneNumberHelper.INSTANCE;
        // The country's file name is what gets passed to the parser as the region.
        String fileName = country.getFileName();
        // Fails with NullPointerException before parsing if the country has no file name.
        Objects.requireNonNull(fileName);
        Phonenumber.PhoneNumber parse = phoneNumberHelper.parse(phoneNumber, fileName);
        // Fallback when parsing fails: the raw number after "+code ". For example, code 44 and
        // "7700" give "+44 7700".
        if (parse == null) {
            return "+" + country.getCode() + " " + phoneNumber;
        }
        // INTERNATIONAL output keeps spaces between groups, unlike the E.164 form from formatE164.
        String format = PhoneNumberUtil.getInstance().format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        return format;
    }
}
