package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One kind of oil card in an order: oil, unit price, litres per card and number of cards. The
 * parcel order matches what OilCardCreator reads.
 */
public class OilCard implements Parcelable {
	public String name;     // oil name
	public String oilCode;  // oil code
	public int type;        // card type
	public double price;    // unit price
	public int quantity;    // litres per card
	public int count;       // number of cards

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
