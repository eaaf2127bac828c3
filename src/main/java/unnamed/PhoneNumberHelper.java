/*
 * Parses a typed number through libphonenumber's shared instance. The region is used for numbers
 * written without an international prefix. Text the library rejects gives null instead of an
 * exception, so callers must check for null.
 */
package unnamed;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/** Parses phone numbers with libphonenumber. */
public final class PhoneNumberHelper {
    public static final PhoneNumberHelper INSTANCE = new PhoneNumberHelper();

    private PhoneNumberHelper() {
    }

    /** The number read in the given region, or null when it is not a phone number. */
    public Phonenumber.PhoneNumber parse(String number, String region) {
        try {
            return PhoneNumberUtil.getInstance().parse(number, region);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
