package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/** Dates and times as the user reads them, and times of day as the coin tasks count them. */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /** The date and time in the device's locale and time zone. */
    public String formatTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /** The hour of the day now, 0 to 23: the check-in interval open now. */
    public int getCurrentInterval() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
