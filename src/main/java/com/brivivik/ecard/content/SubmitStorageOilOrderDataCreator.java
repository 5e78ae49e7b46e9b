/*
 * Rebuilds SubmitStorageOilOrderData objects from a Parcel for Android's Parcelable mechanism, and
 * makes typed arrays of them.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class SubmitStorageOilOrderDataCreator implements
        Parcelable.Creator<SubmitStorageOilOrderData> {

    @Override
    public SubmitStorageOilOrderData createFromParcel(Parcel parcel) {
        SubmitStorageOilOrderData data = new SubmitStorageOilOrderData();

        // Parcel values are read back by position, so this order of string, then double, then int
        // must match the order in which the object was written.
        data.orderNo = parcel.readString();
        data.amount = parcel.readDouble();
        data.quantity = parcel.readInt();
        return data;
    }

    @Override
    public SubmitStorageOilOrderData[] newArray(int size) {
        return this.newOrderDataArray(size);
    }

    public SubmitStorageOilOrderData[] newOrderDataArray(int size) {
        return new SubmitStorageOilOrderData[size];
    }
}
