/*
 * Oil product data holding code, name, price, volume, price statistics, density, date and unit,
 * passed between components as a Parcelable. OilDataCreator rebuilds it by reading the twelve
 * fields back in the order writeToParcel writes them.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

public class OilData implements Parcelable {
	// 默认油价
	public double price= 0;
	public String oilCode;
	public String oilName;
	public double volume;
	public double lowPrice;
	public double highPrice;
	public double averagePrice;
	public float density;
	public String priceDate;
	public String unit;
	public double minPrice;
	public double maxPrice;
	
	public static final Parcelable.Creator CREATOR= new OilDataCreator();
	
	public OilData(){
		
	}
	
	/**
	 * Sets only code, name, price and volume. The price statistics, density, date and unit stay at
	 * their defaults.
	 */
	public OilData(String oilCode, String oilName, double price, double volume){
		this.oilCode= oilCode;
		this.oilName= oilName;
		this.price= price;
		this.volume= volume;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Twelve fields are written in this fixed order. OilDataCreator must read them in the same
		// sequence and with matching types, such as density as a float.
		dest.writeString(oilCode);
		dest.writeString(oilName);
		dest.writeDouble(price);
		dest.writeDouble(volume);
		dest.writeDouble(lowPrice);
		dest.writeDouble(highPrice);
		dest.writeDouble(averagePrice);
		dest.writeFloat(density);
		dest.writeString(priceDate);
		dest.writeString(unit);
		dest.writeDouble(minPrice);
		dest.writeDouble(maxPrice);
	}
}
