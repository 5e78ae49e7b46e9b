package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class RechargeRecordCreator implements Parcelable.Creator {
	/**
	 * Reads the fields in the same order RechargeRecord.writeToParcel writes them. Both amounts
	 * are doubles.
	 */
	public RechargeRecord readRecord(Parcel src){
		RechargeRecord record= new RechargeRecord();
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
	public Object createFromParcel(Parcel source) {
		return this.readRecord(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newRecordArray(size);
	}
	
}
