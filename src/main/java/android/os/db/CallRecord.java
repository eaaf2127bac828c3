/*
 * Room entity for one row of the call_rec table. Each public field becomes a column of the same
 * name, and the Date fields are stored as Long timestamps by the DAO.
 */
package android.os.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "call_rec")
public class CallRecord {
    /**
     * Left at 0 for a new record; the insert statement turns 0 into NULL so the database assigns
     * the id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String phoneNumber;
    public String countryCode;
    @NonNull
    public Date createTime;
    @Nullable
    public String contactNumber;
    @Nullable
    public Date connectedTime;
    @Nullable
    public Date hangupTime;

    @Nullable
    public String contactName;
    public int callResult;
    public int callDurationMins;
    @Nullable
    @ColumnInfo
    public int callCost;
}
