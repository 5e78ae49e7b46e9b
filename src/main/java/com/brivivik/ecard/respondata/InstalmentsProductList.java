package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An instalment (易油宝) product: one item of the product list request 110, its fields named as the
 * reply's JSON keys. It goes to the product detail in a Parcel, written in the order that
 * InstalmentsProductListCreator reads.
 */
public class InstalmentsProductList implements Parcelable {

	public static final Parcelable.Creator CREATOR = new InstalmentsProductListCreator();

	public String futuresId;         // product id
	public String futuresCode;       // product code
	public String name;              // product name
	public String saleBeginTime;     // sale start time
	public String saleEndTime;       // sale end time
	public String areaCode;          // area code
	public String areaName;          // area name
	public String describe;          // description
	public int freezingPeriod;       // frozen period (days)
	public int total;                // total shares issued
	public int remainNum;            // shares left
	public int singlePurchaseLimit;  // most shares per purchase
	public String showUrl;           // picture address
	public double salePrice;         // sale price
	public double systemPrice;       // oil price (yuan/litre)
	public double yieldRate;         // yield (%)
	public int totalAmount;          // oil per share (litres)
	public String type;              // type, "OILMONEY" for oil money
	public double unitPrice;         // original price
	public int totalGivenAmount;     // oil given free
	public String typeName;          // type name

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(futuresId);
		dest.writeString(futuresCode);
		dest.writeString(name);
		dest.writeString(saleBeginTime);
		dest.writeString(saleEndTime);
		dest.writeString(areaCode);
		dest.writeString(areaName);
		dest.writeString(describe);
		dest.writeInt(freezingPeriod);
		dest.writeInt(total);
		dest.writeInt(remainNum);
		dest.writeInt(singlePurchaseLimit);
		dest.writeString(showUrl);
		dest.writeDouble(salePrice);
		dest.writeDouble(systemPrice);
		dest.writeDouble(yieldRate);
		dest.writeInt(totalAmount);
		dest.writeString(type);
		dest.writeDouble(unitPrice);
		dest.writeInt(totalGivenAmount);
		dest.writeString(typeName);
	}
}
