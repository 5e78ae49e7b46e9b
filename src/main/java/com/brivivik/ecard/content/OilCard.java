package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单里的一种油卡：油品、单价、每张卡的升数和张数。parcel 的顺序与 OilCardCreator 读的一致。
 */
public class OilCard implements Parcelable {
	public String name;     // 油品名称
	public String oilCode;  // 油品编码
	public int type;        // 卡类型
	public double price;    // 单价
	public int quantity;    // 每张卡的升数
	public int count;       // 张数

	public static final Parcelable.Creator CREATOR= new OilCardCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(oilCode);
		dest.writeInt(type);
		dest.writeDouble(price);
		dest.writeInt(quantity);
		dest.writeInt(count);
	}
}
