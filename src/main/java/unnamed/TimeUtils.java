package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Dates and times as the user reads them. */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /** The date and time in the device's locale and time zone. */
    public String formatTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }
}
