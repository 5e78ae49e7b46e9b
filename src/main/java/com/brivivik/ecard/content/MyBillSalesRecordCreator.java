/*
 * Rebuilds MyBillSalesRecord objects from a Parcel and allocates typed arrays of them for the
 * Parcelable framework.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class MyBillSalesRecordCreator implements Parcelable.Creator{
	
	public MyBillSalesRecord createRecord(Parcel src){
		MyBillSalesRecord record= new MyBillSalesRecord();
		// Reads must follow writeToParcel's order exactly, or each field receives the wrong value.
		record.recordId= src.readString();
		record.date= src.readString();
		record.amount= src.readFloat();
		record.remark= src.readString();
		
		return record;
	}
	
	public MyBillSalesRecord[] newRecordArray(int size){
		return new MyBillSalesRecord[size];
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
