/*
 * Implements the call_rec DAO on a RoomDatabase by binding CallRecord fields to SQLite statements
 * and reading cursors back into new CallRecord objects. The constructor prepares one insertion
 * adapter and one shared delete statement, and every later call reuses them. Each select instead
 * acquires a pooled query, reads all rows into an array sized from the cursor count, and releases
 * the query in finally. Writes run inside a transaction, so they are committed or rolled back as a
 * whole. Dates cross the boundary as nullable Long values through DateConverter.
 */
package android.os.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.DateConverter;

public final class CallRecordDbOperator_Impl implements CallRecordDbOperator {
    /**
     * Database through which every statement, query and transaction below runs.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor; holds the INSERT OR REPLACE SQL and the field binding for
     * CallRecord.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCallRecord;

    /**
     * Reusable compiled DELETE. It is released after each acquire so later deletes can reuse it
     * rather than compiling a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public CallRecordDbOperator_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCallRecord = new EntityInsertionAdapter<CallRecord>(__db) {
            @Override
            public String createQuery() {
                // The column list order defines the placeholder numbers used in bind, from 1 for
                // id through 11 for callCost. nullif(?, 0) stores NULL when id is 0, letting
                // SQLite pick a new key. So a fresh CallRecord with id 0 becomes a new row, while
                // one with id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `call_rec`(`id`,`phoneNumber`,`countryCode`,`createTime`,`contactNumber`,`connectedTime`,`hangupTime`,`contactName`,`callResult`,`callDurationMins`,`callCost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallRecord value) {
                // id is always bound as a number; the switch from 0 to NULL happens in the SQL,
                // not here.
                stmt.bindLong(1, value.id);
                // Null strings are stored as SQL NULL through bindNull; the same pattern repeats
                // for every nullable text column below.
                if (value.phoneNumber == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.phoneNumber);
                }
                if (value.countryCode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.countryCode);
                }
                // DateConverter turns the Date into a Long. A null result is stored as NULL rather
                // than 0, so missing times stay distinguishable from real ones.
                final Long _tmpCreateTime = DateConverter.dateToTimestamp(value.createTime);
                if (_tmpCreateTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmpCreateTime);
                }
                if (value.contactNumber == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.contactNumber);
                }
                // An unset connectedTime or hangupTime on the entity reaches the column as NULL
                // through the same null check.
                final Long _tmpConnectedTime = DateConverter.dateToTimestamp(value.connectedTime);
                if (_tmpConnectedTime == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmpConnectedTime);
                }
                final Long _tmpHangupTime = DateConverter.dateToTimestamp(value.hangupTime);
                if (_tmpHangupTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmpHangupTime);
                }
                if (value.contactName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.contactName);
                }
                // The three int fields have no null path and are widened to long for binding; an
                // unset field is stored as 0.
                stmt.bindLong(9, value.callResult);
                stmt.bindLong(10, value.callDurationMins);
                stmt.bindLong(11, value.callCost);
            }
        };
        // Single-parameter delete compiled once and shared; the id is bound afresh on each call.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM call_rec WHERE id = ?";
            }
        };
    }

    @Override
    public void insertOrUpdate(CallRecord... rec) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws before any write starts.
        __db.assertNotSuspendingTransaction();
        // All records passed in share one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch. With no arguments, nothing is written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCallRecord.insert(rec);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success or failure so the transaction is always closed; it commits only when
            // marked successful above.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(long id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding; the same statement object must be handed back through release
        // in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Deletes at most one row because id is the primary key; an unknown id simply affects
            // zero rows and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even when the delete throws, so the shared
            // statement is never left marked in use.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public CallRecord[] selectAll() {
        final String _sql = "SELECT * FROM call_rec ORDER BY createTime DESC";
        // Takes a pooled query object with zero bind arguments; it goes back to the pool through
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name before the loop, so the column order of
            // SELECT * does not matter; a missing column throws immediately.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
            final int _cursorIndexOfHangupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hangupTime");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfCallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "callResult");
            final int _cursorIndexOfCallDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "callDurationMins");
            final int _cursorIndexOfCallCost = CursorUtil.getColumnIndexOrThrow(_cursor, "callCost");
            // The array is sized from the row count up front and filled in cursor order, so it
            // keeps the newest-first ordering. An empty table gives a zero-length array, not null.
            final CallRecord[] _result = new CallRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final CallRecord _item;
                _item = new CallRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // getString already returns null for NULL columns, so text fields need no extra
                // check.
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Long _tmpCreateTime;
                // The isNull check is needed because getLong returns 0 for NULL, which would turn
                // a missing time into a real Date; with it, NULL reaches the converter as a null
                // Long.
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _item.createTime = DateConverter.timestampToDate(_tmpCreateTime);
                _item.contactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final Long _tmpConnectedTime;
                if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
                    _tmpConnectedTime = null;
                } else {
                    _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                }
                _item.connectedTime = DateConverter.timestampToDate(_tmpConnectedTime);
                final Long _tmpHangupTime;
                if (_cursor.isNull(_cursorIndexOfHangupTime)) {
                    _tmpHangupTime = null;
                } else {
                    _tmpHangupTime = _cursor.getLong(_cursorIndexOfHangupTime);
                }
                _item.hangupTime = DateConverter.timestampToDate(_tmpHangupTime);
                _item.contactName = _cursor.getString(_cursorIndexOfContactName);
                // The int columns are read directly with no null check; the insert path above
                // never writes NULL to them.
                _item.callResult = _cursor.getInt(_cursorIndexOfCallResult);
                _item.callDurationMins = _cursor.getInt(_cursorIndexOfCallDurationMins);
                _item.callCost = _cursor.getInt(_cursorIndexOfCallCost);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the pool, on both normal
            // return and exceptions.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CallRecord[] selectAllByKeyword(String keyword) {
        final String _sql = "SELECT * FROM call_rec WHERE phoneNumber LIKE ? OR contactName LIKE ?  ORDER BY createTime DESC";
        // Two bind slots, because the keyword appears in both LIKE clauses; the same value goes
        // into slot 1 and slot 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword is bound as NULL. Since x LIKE NULL is never true in SQL, the result is
        // then an empty array.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        // A row matches if either its phone number or its contact name fits the pattern, so a row
        // with a NULL contactName can still match through its phone number.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
            final int _cursorIndexOfHangupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hangupTime");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfCallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "callResult");
            final int _cursorIndexOfCallDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "callDurationMins");
            final int _cursorIndexOfCallCost = CursorUtil.getColumnIndexOrThrow(_cursor, "callCost");
            // The row mapping from here on is the same as in selectAll; only the filter and its
            // bound arguments differ.
            final CallRecord[] _result = new CallRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final CallRecord _item;
                _item = new CallRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _item.createTime = DateConverter.timestampToDate(_tmpCreateTime);
                _item.contactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final Long _tmpConnectedTime;
                if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
                    _tmpConnectedTime = null;
                } else {
                    _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                }
                _item.connectedTime = DateConverter.timestampToDate(_tmpConnectedTime);
                final Long _tmpHangupTime;
                if (_cursor.isNull(_cursorIndexOfHangupTime)) {
                    _tmpHangupTime = null;
                } else {
                    _tmpHangupTime = _cursor.getLong(_cursorIndexOfHangupTime);
                }
                _item.hangupTime = DateConverter.timestampToDate(_tmpHangupTime);
                _item.contactName = _cursor.getString(_cursorIndexOfContactName);
                _item.callResult = _cursor.getInt(_cursorIndexOfCallResult);
                _item.callDurationMins = _cursor.getInt(_cursorIndexOfCallDurationMins);
                _item.callCost = _cursor.getInt(_cursorIndexOfCallCost);
                _result[_index] = _item;
                _index ++;
            }
            // Each match is a newly built CallRecord, so callers may change the returned objects
            // without affecting other results.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CallRecord[] selectAllByPhoneNumber(String number) {
        final String _sql = "SELECT * FROM call_rec WHERE phoneNumber LIKE ?  ORDER BY createTime DESC";
        // One bind slot. number is used as a LIKE pattern, so without % or _ it matches only equal
        // text: 555 matches 555 but not 5551234.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number binds NULL and yields no rows.
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
            final int _cursorIndexOfHangupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hangupTime");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfCallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "callResult");
            final int _cursorIndexOfCallDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "callDurationMins");
            final int _cursorIndexOfCallCost = CursorUtil.getColumnIndexOrThrow(_cursor, "callCost");
            // The result length equals the number of matching rows; a pattern that matches nothing
            // returns an empty array.
            final CallRecord[] _result = new CallRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final CallRecord _item;
                _item = new CallRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _item.createTime = DateConverter.timestampToDate(_tmpCreateTime);
                _item.contactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final Long _tmpConnectedTime;
                if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
                    _tmpConnectedTime = null;
                } else {
                    _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                }
                _item.connectedTime = DateConverter.timestampToDate(_tmpConnectedTime);
                final Long _tmpHangupTime;
                if (_cursor.isNull(_cursorIndexOfHangupTime)) {
                    _tmpHangupTime = null;
                } else {
                    _tmpHangupTime = _cursor.getLong(_cursorIndexOfHangupTime);
                }
                _item.hangupTime = DateConverter.timestampToDate(_tmpHangupTime);
                _item.contactName = _cursor.getString(_cursorIndexOfContactName);
                _item.callResult = _cursor.getInt(_cursorIndexOfCallResult);
                _item.callDurationMins = _cursor.getInt(_cursorIndexOfCallDurationMins);
                _item.callCost = _cursor.getInt(_cursorIndexOfCallCost);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // Same cleanup order as the other selects: cursor first, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CallRecord[] selectAllByContactName(String name) {
        final String _sql = "SELECT * FROM call_rec WHERE contactName LIKE ?  ORDER BY createTime DESC";
        // Matches on contactName only, so rows whose contactName is NULL are never returned,
        // whatever the pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL and returns an empty array.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
            final int _cursorIndexOfHangupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hangupTime");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfCallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "callResult");
            final int _cursorIndexOfCallDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "callDurationMins");
            final int _cursorIndexOfCallCost = CursorUtil.getColumnIndexOrThrow(_cursor, "callCost");
            // Filled in the SQL's createTime descending order, so index 0 holds the most recent
            // matching call.
            final CallRecord[] _result = new CallRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final CallRecord _item;
                _item = new CallRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _item.createTime = DateConverter.timestampToDate(_tmpCreateTime);
                _item.contactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final Long _tmpConnectedTime;
                if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
                    _tmpConnectedTime = null;
                } else {
                    _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                }
                _item.connectedTime = DateConverter.timestampToDate(_tmpConnectedTime);
                final Long _tmpHangupTime;
                if (_cursor.isNull(_cursorIndexOfHangupTime)) {
                    _tmpHangupTime = null;
                } else {
                    _tmpHangupTime = _cursor.getLong(_cursorIndexOfHangupTime);
                }
                _item.hangupTime = DateConverter.timestampToDate(_tmpHangupTime);
                _item.contactName = _cursor.getString(_cursorIndexOfContactName);
                _item.callResult = _cursor.getInt(_cursorIndexOfCallResult);
                _item.callDurationMins = _cursor.getInt(_cursorIndexOfCallDurationMins);
                _item.callCost = _cursor.getInt(_cursorIndexOfCallCost);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing returns the query object to Room's shared pool, so it must not be used
            // after this point.
            _statement.release();
        }
    }
}
