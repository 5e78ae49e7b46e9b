package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sell-oil transaction: amount, transaction number (the sale number) and time. The parcel order
 * matches what TransactionInfoCreator reads.
 */
public class TransactionInfo implements Parcelable {
	public double amount;
	public String transactionNo;
	public String transactionTime;

	public static final Parcelable.Creator<TransactionInfo> CREATOR= new TransactionInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(amount);
		dest.writeString(transactionNo);
		dest.writeString(transactionTime);
	}
}
