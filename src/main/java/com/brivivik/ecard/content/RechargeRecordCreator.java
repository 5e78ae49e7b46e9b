/*
 * Rebuilds RechargeRecord from a Parcel. Because it implements the generic Creator,
 * createFromParcel and newArray return typed results without casts.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

// 充值记录信息
class RechargeRecordCreator
        implements
        Parcelable.Creator<RechargeRecord> {
	public RechargeRecord readRecord(Parcel src){
		RechargeRecord record= new RechargeRecord();
		// Reads the fields in the order RechargeRecord writes them. Reordering either side
		// misassigns values.
		record.orderId= src.readString();
		record.cardNo= src.readString();
		record.amount= src.readDouble();
		record.balance= src.readDouble();
		record.createTime= src.readString();
		record.status= src.readString();
		
		return record;
	}
	
	public RechargeRecord[] newRecordArray(int size){
		return new RechargeRecord[size];
	}

	@Override
	public RechargeRecord createFromParcel(Parcel parcel) {
		return this.readRecord(parcel);
	}

	@Override
	public RechargeRecord[] newArray(int size) {
		return this.newRecordArray(size);
	}
	
}
