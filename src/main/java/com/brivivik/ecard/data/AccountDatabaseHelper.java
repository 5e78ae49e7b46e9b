/*
 * Opens or creates the local SQLite database that holds the accounts table served by the content
 * provider.
 */
package com.brivivik.ecard.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDatabaseHelper extends SQLiteOpenHelper {

    public AccountDatabaseHelper(Context context) {
        // This is version 1 of the database. Raising the number makes SQLite call onUpgrade on
        // existing installs.
        super(context, "ecard.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE accounts(_id INTEGER PRIMARY KEY,account TEXT,password TEXT);");
    }

    /**
     * This method is empty, so an upgrade leaves the existing table and its rows as they are.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
