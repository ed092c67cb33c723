package com.valtavan.shell;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts and call log, as its own providers serve them to an app that may read
 * them: each contact added has one number and was called last, so the newest comes first.
 */
public class PhoneBook extends ContentProvider {
    private static final List<String[]> CONTACTS = new ArrayList<>();

    public static void add(String name, String phone) {
        CONTACTS.add(0, new String[]{name, phone});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] contact : CONTACTS) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(CallLog.Calls.CACHED_NAME, contact[0]).add(Phone.DISPLAY_NAME, contact[0]).add(Phone.SORT_KEY_PRIMARY, contact[0]);
            row.add(CallLog.Calls.NUMBER, contact[1]).add(Phone.NUMBER, contact[1]);
            row.add(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE).add(CallLog.Calls.DATE, System.currentTimeMillis());
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
