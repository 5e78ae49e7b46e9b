/*
 * Rebuilds LineAddOilOrderResponData from a Parcel for the platform's Parcelable.Creator contract.
 * createFromParcel and newArray forward to the typed readOrder and newOrderArray.
 */
package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

class LineAddOilOrderResponDataCreator implements Parcelable.Creator {

	public LineAddOilOrderResponData readOrder(Parcel p){
		 
		LineAddOilOrderResponData order = new LineAddOilOrderResponData();
		
		// Each read must mirror LineAddOilOrderResponData.writeToParcel type for type. For
		// example, reading remark before weight would pull string data where a double was written,
		// corrupting that value and every one after it.
		order.setPrice(p.readDouble());//金额
		order.setOrderNo(p.readString());//订单编号
		order.setCode(p.readString());//区号
		order.setStatus(p.readString());//状态
		order.setBrand(p.readString());;//机构名称
		order.setDiscount(p.readDouble());//优惠金额
		order.setStation(p.readString());//站点
		order.setPlate(p.readString());//车牌号
		order.setVolume(p.readDouble());//升数
		order.setPayTime(p.readString());//支付时间
		order.setAddress(p.readString());//地址
		order.setPhone(p.readString());//电话
		order.setName(p.readString());//收货人
		order.setWeight(p.readDouble());//重量
		order.setRemark(p.readString());//备注
		 

		 return order;
	}
	
	public LineAddOilOrderResponData[] newOrderArray(int size){
		return new  LineAddOilOrderResponData[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readOrder(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newOrderArray(size);
	}
}
