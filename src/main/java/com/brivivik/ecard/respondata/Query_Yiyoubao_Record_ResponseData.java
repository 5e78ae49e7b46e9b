/*
 * Holds one transaction record with public fields and makes it Parcelable, so it can be passed
 * between Android components. writeToParcel flattens the twelve fields in declaration order, and
 * QueryYiyoubaoRecordResponseDataCreator, exposed as CREATOR, reads them back in that order.
 */
package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

public  class Query_Yiyoubao_Record_ResponseData implements Parcelable{
	
	public static int KIND_NONE = 0;//没有往来记录
	public static int KIND_SINGLE = 1;//只有一条往来记录
	public static int KIND_MULTI = 2; //有多条往来记录
	
	public static final Parcelable.Creator CREATOR =  new QueryYiyoubaoRecordResponseDataCreator();

	public String orderId;
	public String  createTime; //交易创建时间
	public String  endTime; //交易结束时间
	public int count; //当日同类交易笔数
	public String type;//交易类型
	public String title;//交易标题
	public int state; //交易状态
	public double amount;
	public double fee;//费用
	public  double total;//总费用
	public String memo; //交易备注
	public String note;//支付方法
	
	/**
	 * The no-argument constructor is what the creator uses before it assigns each field read from
	 * the parcel.
	 */
	public Query_Yiyoubao_Record_ResponseData(){
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format shared with
		// QueryYiyoubaoRecordResponseDataCreator.readRecord. Reordering here without changing it
		// there shifts every later value.
		dest.writeString(orderId);
		dest.writeString(createTime);
		dest.writeString(endTime);
		dest.writeInt(count);
		dest.writeString(type);
		dest.writeString(title);
		dest.writeInt(state);
		dest.writeDouble(amount);
		dest.writeDouble(fee);
		dest.writeDouble(total);
		dest.writeString(memo);
		dest.writeString(note);
	}
	

}
