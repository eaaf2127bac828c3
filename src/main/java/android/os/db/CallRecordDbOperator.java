/*
 * Declares the Room operations on call_rec: a replacing insert, delete by id, and four queries
 * that return arrays ordered newest createTime first. Search arguments go straight into LIKE, so
 * callers must add their own wildcards, for example %555% to match any phone number containing
 * 555.
 */
package android.os.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CallRecordDbOperator {
    /**
     * A record whose id already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(CallRecord... rec);

    @Query("DELETE FROM call_rec WHERE id = :id")
    void delete(long id);

    @Query("SELECT * FROM call_rec ORDER BY createTime DESC")
    CallRecord[] selectAll();

    @Query("SELECT * FROM call_rec WHERE phoneNumber LIKE :keyword OR contactName LIKE :keyword  ORDER BY createTime DESC")
    CallRecord[] selectAllByKeyword(String keyword);

    @Query("SELECT * FROM call_rec WHERE phoneNumber LIKE :number  ORDER BY createTime DESC")
    CallRecord[] selectAllByPhoneNumber(String number);

    @Query("SELECT * FROM call_rec WHERE contactName LIKE :name  ORDER BY createTime DESC")
    CallRecord[] selectAllByContactName(String name);
}
