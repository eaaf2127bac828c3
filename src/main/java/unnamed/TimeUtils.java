/*
 * Formats dates for display in the device's locale and time zone, checks time zone ids, and
 * reports the current hour.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Dates and times as the user reads them, and times of day as the coin tasks count them. */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /** The date and time in the device's locale and time zone. */
    public String formatTime(Date date) {
        // Uses a medium date and a short time, with a new formatter on each call.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /** A known time zone id as it is given, else the device's own zone id. */
    public String formatTimeZone(String timeZoneId) {
        // Known ids come back unchanged; an unknown id, such as a misspelled one, gives the
        // device's zone id instead.
        return Arrays.asList(TimeZone.getAvailableIDs()).contains(timeZoneId) ? timeZoneId : TimeZone.getDefault().getID();
    }

    /** The time of day in the time zone given, as the user reads times. */
    public String formatNationalTime(Date date, String timeZoneId) {
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        // TimeZone.getTimeZone gives GMT for an id it does not know, so an unknown id formats as
        // GMT time.
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return format.format(date);
    }

    /** The hour of the day now, 0 to 23: the check-in interval open now. */
    public int getCurrentInterval() {
        // Uses the device's default zone: at 14:30 local time this returns 14.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
