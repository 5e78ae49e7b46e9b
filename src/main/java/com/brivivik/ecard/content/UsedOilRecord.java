package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One oil-use record. The parcel order matches what UsedOilRecordCreator reads.
 */
public class UsedOilRecord implements Parcelable {
	public String id;
	public String cardNo;
	public String gasStationName; // station
	public String oilCode;
	public String oilName;
	public double payNumber;      // litres
	public double unitPrice;      // unit price
	public double totalAmount;    // amount
	public String fuelOilTime;    // refuel time

	public static final Parcelable.Creator<UsedOilRecord> CREATOR= new UsedOilRecordCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(cardNo);
		dest.writeString(gasStationName);
		dest.writeString(oilCode);
		dest.writeString(oilName);
		dest.writeDouble(payNumber);
		dest.writeDouble(unitPrice);
		dest.writeDouble(totalAmount);
		dest.writeString(fuelOilTime);
	}
}
