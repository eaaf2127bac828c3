/*
 * Declares the Room database for the call history at schema version 1 without schema export,
 * converting dates through DateConverter and handing out the one operator for call_rec.
 */
package android.os.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import unnamed.DateConverter;

/** The call history database: one table, call_rec. */
@Database(entities = {CallRecord.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class CallRecordDatabase extends RoomDatabase {
    public abstract CallRecordDbOperator callRecordDbOperator();
}
