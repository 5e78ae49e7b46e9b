/*
 * An order record parcelled as id, date, amount and status, rebuilt by MyOrderRecordCreator.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderRecord implements Parcelable {
	public String orderId;
	public String orderDate;
	public float amount;
	public String status;
	
	public static final Parcelable.Creator CREATOR= new MyOrderRecordCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// MyOrderRecordCreator reads the fields in this exact order. Any change must be made in
		// both places.
		dest.writeString(this.orderId);
		dest.writeString(this.orderDate);
		dest.writeFloat(this.amount);
		dest.writeString(this.status);
	}
	
}
