/*
 * Carries one order record so Android can pass it between components as a Parcelable. The record
 * holds the amount, order number, station, plate, volume and delivery contact. Fields are
 * package-private and filled through setters, and some, such as orderNo and brand, have setters
 * only. writeToParcel flattens the fields in a fixed order, and LineAddOilOrderResponDataCreator,
 * published as CREATOR, reads them back in that same order.
 */
package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

public class LineAddOilOrderResponData implements Parcelable{

	/**
	 * The platform looks up this static field by the name CREATOR to unparcel instances. Because
	 * it uses the raw Creator type, results come back as Object and need a cast.
	 */
	public static final Parcelable.Creator CREATOR =  new LineAddOilOrderResponDataCreator();
	
	double price; //金额
	public void setPrice(double price) {
		this.price = price;
	}
	public double getPrice() {
		return price;
	}
	String orderNo; //订单编号
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	String code; // 区号
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	String status;//状态
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	String brand;//机构名称
	public void setBrand(String brand) {
		this.brand = brand;
	}
	double discount;//优惠金额
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public double getDiscount() {
		return discount;
	}
	String station;//站点
	public void setStation(String station) {
		this.station = station;
	}
	public String getStation() {
		return station;
	}
	String plate; //车牌号
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public String getPlate() {
		return plate;
	}
	double volume; //升数
	public void setVolume(double volume) {
		this.volume = volume;
	}
	public double getVolume() {
		return volume;
	}
	String payTime;//支付时间
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getPayTime() {
		return payTime;
	}
	
	String address; //地址
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	String phone; //电话
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	String name; //收货人
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
	double weight; //重量
		
	public void setWeight(double weight) {
		this.weight = weight;
	}
	
	public double getWeight() {
		return weight;
	}
	
	String remark; //备注
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the wire format: 4 doubles and 11 strings interleaved.
		// LineAddOilOrderResponDataCreator.readOrder reads them in exactly this order, so adding,
		// removing or moving a field must be done in both places.
		dest.writeDouble(price);
		dest.writeString(orderNo);
		dest.writeString(code);
		dest.writeString(status);
		dest.writeString(brand);
		dest.writeDouble(discount);
		dest.writeString(station);
		dest.writeString(plate);
		dest.writeDouble(volume);
		dest.writeString(payTime);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeString(name);
		dest.writeDouble(weight);
		dest.writeString(remark);
		
	}

}
