package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

// 充值记录信息
class RechargeRecordCreator
        implements
        Parcelable.Creator<RechargeRecord> {

    public RechargeRecord createFromParcel(Parcel parcel) {
        RechargeRecord record = new RechargeRecord();
        record.id = parcel.readString();
        record.cardNo = parcel.readString();
        record.amount = parcel.readDouble();
        record.balance = parcel.readDouble();
        record.createTime = parcel.readString();
        record.station = parcel.readString();
        return record;
    }

    public RechargeRecord[] newArray(int size) {
        return this.newRecordArray(size);
    }

    public RechargeRecord[] newRecordArray(int size) {
        return new RechargeRecord[size];
    }
}
