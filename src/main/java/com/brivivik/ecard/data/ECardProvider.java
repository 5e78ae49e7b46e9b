/*
 * Exposes the accounts table of AccountDatabaseHelper through Android's ContentProvider API,
 * serving query, insert, update and delete for the single accounts URI. Each call matches the URI
 * first and rejects anything else with IllegalArgumentException. Writes notify the content
 * resolver, so cursors returned by query can refresh, because they are registered on the same URI.
 * onCreate must run before any other call, since it creates the helper that every method shares.
 */
package com.brivivik.ecard.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class ECardProvider extends ContentProvider {
    private static final UriMatcher uriMatcher;
    private static HashMap projectionMap;

    static {
        // -1 is UriMatcher.NO_MATCH. Only the exact accounts path maps to code 1, so a URI with a
        // row id appended matches nothing here and is rejected.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.brivivik.ecard.data.ecard", "accounts", 1);
        // Maps each column a caller may name to the real column. In strict mode, query refuses
        // projections outside these three keys, and isKnownSortOrder checks sort columns against
        // the same keys.
        projectionMap = new HashMap();
        projectionMap.put("_id", "_id");
        projectionMap.put("account", "account");
        projectionMap.put("password", "password");
    }

    private AccountDatabaseHelper dbHelper;

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1: {
                int count = db.delete("accounts", selection, selectionArgs);
                // Notifies observers even when no rows were deleted.
                this.getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.ECardProvider.account";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1: {
                long rowId = db.insert("accounts", null, values);
                Uri rowUri;
                // SQLiteDatabase.insert returns -1 on failure. In that case null tells the caller
                // the row was not stored, and no observer is notified.
                if (rowId > 0) {
                    // Appends the new row id to the accounts URI, and only that row URI is
                    // notified.
                    rowUri = ContentUris.withAppendedId(AccountsContract.CONTENT_URI_APPEND_ID, rowId);
                    this.getContext().getContentResolver().notifyChange(rowUri, null);
                }
                else {
                    rowUri = null;
                }
                return rowUri;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    public boolean onCreate() {
        this.dbHelper = new AccountDatabaseHelper(this.getContext());
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1: {
                builder.setTables("accounts");
                builder.setProjectionMap(ECardProvider.projectionMap);
                // Strict mode makes the builder reject projection columns that are not in
                // projectionMap instead of passing them through to SQL.
                builder.setStrict(true);
                // newest accounts first unless the caller asks otherwise
                String orderBy = TextUtils.isEmpty(sortOrder) ? "_id desc" : sortOrder;
                // Checks the final order, including the default, before it reaches SQL. The error
                // message still shows the caller's original value, which may be empty.
                if (!isKnownSortOrder(orderBy)) {
                    throw new IllegalArgumentException("Invalid sort order " + sortOrder);
                }
                Cursor cursor = builder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, orderBy);
                // Registers the cursor on this URI so the notifyChange calls in update and delete,
                // which use the same URI, reach it.
                cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Accepts a comma-separated list of terms, each a known column optionally followed by asc or
     * desc in any case. For example, "account ASC, _id" splits into "account ASC" and "_id", and
     * both pass. "account;" fails because that token is not a key, and "_id desc limit" fails
     * because it has three words.
     */
    private static boolean isKnownSortOrder(String sortOrder) {
        for (String term : sortOrder.split(",")) {
            // Trimming and splitting on runs of whitespace lets "_id   desc" pass. A term that is
            // empty, as in ",_id", yields an empty token, which is not a key.
            String[] parts = term.trim().split("\\s+");
            if (parts.length > 2 || !projectionMap.containsKey(parts[0])) {
                return false;
            }
            if (parts.length == 2 && !parts[1].equalsIgnoreCase("asc") && !parts[1].equalsIgnoreCase("desc")) {
                return false;
            }
        }
        return true;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1: {
                // Like delete, this notifies observers whatever number of rows changed.
                int count = db.update("accounts", values, selection, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                return count;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
