/*
 * Restores UsedOilRecord objects from a Parcel, field by field, and supplies typed arrays for
 * Android's Parcelable mechanism.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class UsedOilRecordCreator
        implements
        Parcelable.Creator<UsedOilRecord> {

    public UsedOilRecord createFromParcel(Parcel parcel) {
        UsedOilRecord record = new UsedOilRecord();

        // Six strings and three doubles are read strictly by position. Adding or moving a field
        // here needs the same change wherever the record is written.
        record.id = parcel.readString();
        record.cardNo = parcel.readString();
        record.gasStationName = parcel.readString();
        record.oilCode = parcel.readString();
        record.oilName = parcel.readString();
        record.payNumber = parcel.readDouble();
        record.unitPrice = parcel.readDouble();
        record.totalAmount = parcel.readDouble();
        record.fuelOilTime = parcel.readString();
        return record;
    }

    public UsedOilRecord[] newArray(int size) {
        return this.newRecordArray(size);
    }

    public UsedOilRecord[] newRecordArray(int size) {
        return new UsedOilRecord[size];
    }
}
