/*
 * Rebuilds OrderInfo from a Parcel, reading the scalar fields and then both typed lists.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class OrderInfoCreator implements Parcelable.Creator {
	public OrderInfo createOrderInfo(Parcel src){
		OrderInfo order= new OrderInfo();
		order.orderId= src.readString();
		// Reads in the same order OrderInfo writes: payAmount, discount, totalAmount, balance.
		order.payAmount= src.readDouble();
		order.discount= src.readDouble();
		order.totalAmount= src.readDouble();
		order.balance= src.readDouble();
		order.stationName= src.readString();
		order.cardNo= src.readString();
		order.status= src.readString();
		order.count= src.readInt();
		// Each list is filled into the empty ArrayList created by OrderInfo's constructor, using
		// the element type's CREATOR.
		src.readTypedList(order.oilItems, OilData.CREATOR);
		src.readTypedList(order.cards, OilCard.CREATOR);
		
		return order;
	}
	
	public OrderInfo[] newOrderInfoArray(int size){
		return new OrderInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createOrderInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newOrderInfoArray(size);
	}
}
