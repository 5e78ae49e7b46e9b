/*
 * Restores TransactionInfo objects from a Parcel and creates arrays of them for Android's
 * Parcelable mechanism.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

// 交易信息
class TransactionInfoCreator
        implements
        Parcelable.Creator<TransactionInfo> {

    public TransactionInfo createFromParcel(Parcel parcel) {
        TransactionInfo info = new TransactionInfo();

        // Reads amount, then number, then time. A different order on the writing side would shift
        // every value into the wrong field.
        info.amount = parcel.readDouble();
        info.transactionNo = parcel.readString();
        info.transactionTime = parcel.readString();
        return info;
    }

    public TransactionInfo[] newArray(int size) {
        return this.newTransactionInfoArray(size);
    }

    public TransactionInfo[] newTransactionInfoArray(int size) {
        return new TransactionInfo[size];
    }
}
