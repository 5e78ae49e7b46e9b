package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分期（易油宝）产品：产品列表请求 110 的一项，字段名同返回的 JSON 键；
 * 经 Parcel 传给产品详情，写入顺序须与 InstalmentsProductListCreator 的读取顺序一致。
 */
public class InstalmentsProductList implements Parcelable {

	public static final Parcelable.Creator CREATOR = new InstalmentsProductListCreator();

	public String futuresId;         // 产品ID
	public String futuresCode;       // 产品编码
	public String name;              // 产品名称
	public String saleBeginTime;     // 开售时间
	public String saleEndTime;       // 截止时间
	public String areaCode;          // 地区编码
	public String areaName;          // 地区名称
	public String describe;          // 描述
	public int freezingPeriod;       // 冻结期（天）
	public int total;                // 发行总份数
	public int remainNum;            // 剩余份数
	public int singlePurchaseLimit;  // 单次限购份数
	public String showUrl;           // 图片地址
	public double salePrice;         // 售价
	public double systemPrice;       // 油价（元/升）
	public double yieldRate;         // 收益率（%）
	public int totalAmount;          // 每份油量（升）
	public String type;              // 类型，"OILMONEY" 为油钱
	public double unitPrice;         // 原价
	public int totalGivenAmount;     // 赠送油量
	public String typeName;          // 类型名称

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
