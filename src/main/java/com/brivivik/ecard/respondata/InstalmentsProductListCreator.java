/*
 * Rebuilds InstalmentsProductList objects from a Parcel under the platform's Parcelable.Creator
 * contract. createFromParcel and newArray only forward to the typed readProduct and
 * newProductArray, which callers in the package can use directly to avoid casting from Object.
 */
package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

class InstalmentsProductListCreator implements Parcelable.Creator {

	public InstalmentsProductList readProduct(Parcel p){
		 
		// Reads 21 values in a fixed sequence of strings, ints and doubles. The writer must emit
		// the same types in the same order, because a Parcel carries no field names and one
		// mismatch misreads every later value.
		InstalmentsProductList pro = new InstalmentsProductList();
		pro.futuresId = p.readString();
		pro.futuresCode = p.readString();
		pro.name = p.readString();
		pro.saleBeginTime = p.readString();
		pro.saleEndTime = p.readString();
		pro.areaCode = p.readString();
		pro.areaName = p.readString();
		pro.describe = p.readString();
		pro.freezingPeriod = p.readInt();
		pro.total = p.readInt();
		pro.remainNum = p.readInt();
		pro.singlePurchaseLimit = p.readInt();
		pro.showUrl = p.readString();
		pro.salePrice = p.readDouble();
		pro.systemPrice = p.readDouble();
		pro.yieldRate = p.readDouble();
		pro.totalAmount = p.readInt();
		pro.type = p.readString();
		pro.unitPrice = p.readDouble();
		pro.totalGivenAmount = p.readInt();
		pro.typeName = p.readString();	 
		 return pro;
	}
	
	public InstalmentsProductList[] newProductArray(int size){
		return new InstalmentsProductList[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readProduct(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newProductArray(size);
	}
}
