package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of submitting a store-oil order: order number, amount, quantity. The parcel order
 * matches SubmitStorageOilOrderDataCreator's.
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
