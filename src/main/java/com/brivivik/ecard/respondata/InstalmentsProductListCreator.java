package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

class InstalmentsProductListCreator implements Parcelable.Creator {

	public InstalmentsProductList readProduct(Parcel p){
		 
		InstalmentsProductList pro = new InstalmentsProductList();
		pro.productId = p.readString();
		pro.productName = p.readString();
		pro.productType = p.readString();
		pro.imageUrl = p.readString();
		pro.description = p.readString();
		pro.merchantId = p.readString();
		pro.merchantName = p.readString();
		pro.createTime = p.readString();
		pro.stock = p.readInt();
		pro.soldCount = p.readInt();
		pro.periods = p.readInt();
		pro.status = p.readInt();
		pro.unit = p.readString();
		pro.price = p.readDouble();
		pro.downPayment = p.readDouble();
		pro.monthlyPayment = p.readDouble();
		pro.payType = p.readInt();
		pro.payTypeName = p.readString();
		pro.interestRate = p.readDouble();
		pro.sortIndex = p.readInt();
		pro.remark = p.readString();	 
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
