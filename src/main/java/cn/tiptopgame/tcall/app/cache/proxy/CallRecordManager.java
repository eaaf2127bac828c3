/*
 * Converts between the app's CallInfo objects and CallRecord rows, and sends every read and write
 * through a database opened on demand. operator() is the single way in: it builds the database
 * again whenever the context that AdManager reports differs from the one it was built with,
 * closing the old database first. It is synchronized, so concurrent callers share one instance.
 * Reads map rows back to CallInfo, looking the country up again from its stored region and
 * rebuilding the contact from its name and number.
 */
package cn.tiptopgame.tcall.app.cache.proxy;

import android.content.Context;
import android.os.db.CallRecord;
import android.os.db.CallRecordDatabase;
import android.os.db.CallRecordDbOperator;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.CallInfo;
import unnamed.Contact;
import unnamed.CountryData;

/**
 * The call history: finished calls saved to the database and read back as CallInfo, newest
 * first. The database is opened on first use for the app's context.
 */
public final class CallRecordManager {
    public static final CallRecordManager instance = new CallRecordManager();
    private static final String DATABASE_NAME = "call_records.db";

    private CallRecordDatabase database;
    private Context databaseContext;

    private CallRecordManager() {
    }

    private synchronized CallRecordDbOperator operator() {
        Context context = AdManager.getAppContext();
        // The contexts are compared by identity: the same context object reuses the open database,
        // and any other object reopens it.
        if (database == null || databaseContext != context) {
            if (database != null) database.close();
            // allowMainThreadQueries lets callers on the UI thread run these reads and writes
            // synchronously; without it, Room rejects queries made on the main thread.
            database = Room.databaseBuilder(context, CallRecordDatabase.class, DATABASE_NAME).allowMainThreadQueries().build();
            databaseContext = context;
        }
        return database.callRecordDbOperator();
    }

    public List<CallInfo> getAllCallRecords() {
        return toCalls(operator().selectAll());
    }

    /** The calls whose number or contact name contains the keyword. */
    public List<CallInfo> searchCallRecords(String keyword) {
        // The keyword is wrapped in % wildcards for a pattern match, so "55" matches any number or
        // name containing 55. A % or _ inside the keyword keeps its pattern meaning.
        return toCalls(operator().selectAllByKeyword("%" + keyword + "%"));
    }

    /** Adds a finished call to the history. */
    public void saveCallRecord(CallInfo call) {
        CallRecord record = new CallRecord();
        record.phoneNumber = call.phoneNumber;
        // Only the country's region code is stored, and toCalls looks the Country up again from
        // it.
        record.countryCode = call.country == null ? null : call.country.getFileName();
        record.createTime = call.startDate;
        record.connectedTime = call.connectedDate;
        record.hangupTime = call.disconnectedDate;
        // Without a contact both contact columns stay null. toCalls rebuilds a contact only from a
        // non-null name, so such a call reads back with no contact.
        if (call.contact != null) {
            record.contactName = call.contact.getName();
            record.contactNumber = call.contact.getMainPhoneNumber();
        }
        // These three values go into NOT NULL columns.
        record.callResult = call.state;
        record.callDurationMins = call.durationMins;
        record.callCost = call.cost;
        operator().insertOrUpdate(record);
    }

    private static List<CallInfo> toCalls(CallRecord[] records) {
        // Rows are copied in the order the query returned them, so whatever order it gives reaches
        // the caller unchanged.
        List<CallInfo> calls = new ArrayList<>(records.length);
        for (CallRecord record : records) {
            CallInfo call = new CallInfo();
            call.phoneNumber = record.phoneNumber;
            call.country = record.countryCode == null ? null : CountryData.INSTANCE.findByFileName(record.countryCode);
            call.startDate = record.createTime;
            call.connectedDate = record.connectedTime;
            call.disconnectedDate = record.hangupTime;
            if (record.contactName != null) {
                call.contact = new Contact(record.contactName, record.contactNumber);
            }
            call.state = record.callResult;
            call.durationMins = record.callDurationMins;
            call.cost = record.callCost;
            calls.add(call);
        }
        return calls;
    }
}
