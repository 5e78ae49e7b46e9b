package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MyOrderRecord instances from a Parcel. The untyped createFromParcel and newArray
 * methods delegate to typed helpers.
 */
class MyOrderRecordCreator implements Parcelable.Creator {
	public MyOrderRecord createRecord(Parcel src){
		MyOrderRecord record= new MyOrderRecord();
		// The order must match MyOrderRecord.writeToParcel: two strings, a float, then a string.
		record.orderId= src.readString();
		record.orderDate= src.readString();
		record.amount= src.readFloat();
		record.status= src.readString();
		
		return record;
	}
	
	public MyOrderRecord[] newRecordArray(int size){
		return new MyOrderRecord[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createRecord(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newRecordArray(size);
	}
	
}
