/*
 * Holds the content URIs for the accounts table. Their authority matches the one ECardProvider
 * registers, and BaseColumns supplies the _id column name.
 */
package com.brivivik.ecard.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AccountsContract implements BaseColumns {
    public static final Uri CONTENT_URI;
    public static final Uri CONTENT_URI_APPEND_ID;

    static {
        CONTENT_URI = Uri.parse("content://com.brivivik.ecard.data.ecard/accounts");
        CONTENT_URI_APPEND_ID = Uri.parse("content://com.brivivik.ecard.data.ecard/accounts/");
    }
}
