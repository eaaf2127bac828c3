/*
 * Formats a date with a pattern the caller gives, under the US locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe. Locale.US
        // keeps month and day names the same on every device.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
