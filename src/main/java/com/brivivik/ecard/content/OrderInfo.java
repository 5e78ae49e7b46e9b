/*
 * An order summary with amounts, card, station, status and count, plus lists of oil items and
 * cards. It is written to a Parcel as scalars followed by two typed lists, and OrderInfoCreator
 * reads it back.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderInfo implements Parcelable {
	public String orderId;
	public double totalAmount;
	public double payAmount;
	public String cardNo;
	public String stationName;
	public String status;
	public double discount;
	public double balance;
	public int count;

	public ArrayList oilItems;
	public ArrayList cards;
	
	public static final Parcelable.Creator CREATOR= new OrderInfoCreator();
	
	/**
	 * Both lists start empty. OrderInfoCreator fills them in place with readTypedList, which needs
	 * existing lists.
	 */
	public OrderInfo(){
		oilItems= new ArrayList();
		cards= new ArrayList();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		// The write order differs from the declaration order, with payAmount and discount before
		// totalAmount. OrderInfoCreator depends on this exact sequence.
		dest.writeDouble(payAmount);
		dest.writeDouble(discount);
		dest.writeDouble(totalAmount);
		dest.writeDouble(balance);
		dest.writeString(stationName);
		dest.writeString(cardNo);
		dest.writeString(status);
		dest.writeInt(count);
		// The typed lists come last. Their elements are expected to be Parcelable, OilData for
		// oilItems and OilCard for cards.
		dest.writeTypedList(oilItems);
		dest.writeTypedList(cards);
	}
}
