/*
 * Supplies the concrete database that Room opens. createOpenHelper builds an open helper at schema
 * version 1: its callback creates the call_rec table when the file is first made and starts Room's
 * invalidation tracking on every open. The tracker watches call_rec alone, clearAllTables empties
 * that table, and callRecordDbOperator lazily makes a single operator bound to this database and
 * reuses it afterwards.
 */
package android.os.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's implementation of CallRecordDatabase, which Room.databaseBuilder finds by this name. It is
 * written by hand: room-compiler would also generate CallRecordDbOperator_Impl, which the app
 * already carries.
 */
public final class CallRecordDatabase_Impl extends CallRecordDatabase {
    /**
     * Volatile, so a thread that reads it outside the lock in callRecordDbOperator sees a fully
     * built operator or null, never one half set.
     */
    private volatile CallRecordDbOperator callRecordDbOperator;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes this a no-op when the table is already there. The columns
                // mirror the CallRecord fields that CallRecordManager fills. createTime,
                // callResult, callDurationMins and callCost are NOT NULL, while connectedTime and
                // hangupTime may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `call_rec` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`phoneNumber` TEXT, `countryCode` TEXT, `createTime` INTEGER NOT NULL, `contactNumber` TEXT, "
                        + "`connectedTime` INTEGER, `hangupTime` INTEGER, `contactName` TEXT, `callResult` INTEGER NOT NULL, "
                        + "`callDurationMins` INTEGER NOT NULL, `callCost` INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Gives the opened database to Room's invalidation tracker so it can set up change
                // tracking for call_rec on that connection.
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // call_rec is the only table named, matching the only entity the database declares.
        return new InvalidationTracker(this, "call_rec");
    }

    @Override
    public void clearAllTables() {
        // DELETE removes the rows but keeps the table and its AUTOINCREMENT counter, so ids after
        // clearing go on from the last one used.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `call_rec`");
    }

    @Override
    public CallRecordDbOperator callRecordDbOperator() {
        // Double-checked locking: the first check skips the lock once the operator exists, and the
        // second, made inside the lock, ensures that threads racing past the first check build
        // only one.
        if (callRecordDbOperator == null) {
            synchronized (this) {
                if (callRecordDbOperator == null) {
                    callRecordDbOperator = new CallRecordDbOperator_Impl(this);
                }
            }
        }
        return callRecordDbOperator;
    }
}
