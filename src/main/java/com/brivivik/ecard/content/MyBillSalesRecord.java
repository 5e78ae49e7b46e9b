/*
 * A billing sales record that is parcelled as three strings and a float. MyBillSalesRecordCreator
 * rebuilds it.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

public class MyBillSalesRecord implements Parcelable{
	public String recordId;
	public String date;
	public float amount;
	public String remark;

	public static final Parcelable.Creator CREATOR= new MyBillSalesRecordCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is recordId, date, amount, remark. MyBillSalesRecordCreator reads in
		// this same order.
		dest.writeString(this.recordId);
		dest.writeString(this.date);
		dest.writeFloat(this.amount);
		dest.writeString(this.remark);	
	}
	
}
