/*
 * A recharge record made of order id, card number, amount, balance, creation time and status,
 * parcelled field by field.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeRecord implements Parcelable {

	public String orderId;
	public String cardNo;
	public double amount;
	public double balance;
	public String createTime;
	public String status;

	public static final Parcelable.Creator CREATOR= new RechargeRecordCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here, strings then two doubles then two strings, must match
		// RechargeRecordCreator.readRecord.
		dest.writeString(this.orderId);
		dest.writeString(this.cardNo);
		dest.writeDouble(this.amount);
		dest.writeDouble(this.balance);
		dest.writeString(this.createTime);
		dest.writeString(this.status);
	}
	
}
