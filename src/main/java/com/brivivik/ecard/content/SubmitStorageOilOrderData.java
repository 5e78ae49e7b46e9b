package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 储油订单的提交结果：订单号、金额、数量。parcel 顺序与 SubmitStorageOilOrderDataCreator 一致。
 */
public class SubmitStorageOilOrderData implements Parcelable {
	public String orderNo;
	public double amount;
	public int quantity;

	public static final Parcelable.Creator<SubmitStorageOilOrderData> CREATOR = new SubmitStorageOilOrderDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderNo);
		dest.writeDouble(amount);
		dest.writeInt(quantity);
	}
}
