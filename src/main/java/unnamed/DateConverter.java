/*
 * Room type converter pair. The two methods are inverses, e.g. 0L maps to the epoch Date and back
 * to 0L.
 */
package unnamed;

import androidx.room.TypeConverter;

import java.util.Date;

/** Stores dates in the database as millisecond timestamps; null stays null. */
public final class DateConverter {
    private DateConverter() {
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date timestampToDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
