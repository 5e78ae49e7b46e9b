package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一笔售油交易：金额、交易号（销售单号）和交易时间。parcel 的顺序与 TransactionInfoCreator 读的一致。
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
