package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条用油记录。parcel 的顺序与 UsedOilRecordCreator 读的一致。
 */
public class UsedOilRecord implements Parcelable {
	public String id;
	public String cardNo;
	public String gasStationName; // 加油站
	public String oilCode;
	public String oilName;
	public double payNumber;      // 升数
	public double unitPrice;      // 单价
	public double totalAmount;    // 金额
	public String fuelOilTime;    // 加油时间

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
