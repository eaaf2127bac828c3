package unnamed;

import java.util.Calendar;

/** Times of day as the coin tasks count them. */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /** The hour of the day now, 0 to 23: the check-in interval open now. */
    public int getCurrentInterval() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
