/*
 * Rebuilds Query_Yiyoubao_Record_ResponseData from a Parcel as its published CREATOR.
 * createFromParcel and newArray forward to the typed readRecord and newRecordArray.
 */
package com.brivivik.ecard.respondata;

import android.os.Parcel;
import android.os.Parcelable;

class QueryYiyoubaoRecordResponseDataCreator implements Parcelable.Creator {

	public Query_Yiyoubao_Record_ResponseData readRecord(Parcel p){
		 
		Query_Yiyoubao_Record_ResponseData record = new Query_Yiyoubao_Record_ResponseData();
		// The sequence must match writeToParcel exactly. It reads three strings, an int, two
		// strings, an int, three doubles and two strings; any change on one side needs the same
		// change on the other.
		record.orderId = p.readString();
		record.createTime = p.readString();
		record.endTime = p.readString();
		record.count = p.readInt();
		record.type = p.readString();
		record.title = p.readString();
		record.state = p.readInt();
		record.amount  = p.readDouble();
		record.fee = p.readDouble();
		record.total = p.readDouble();
		record.memo = p.readString();
		record.note = p.readString();
		 return record;
	}
	
	public Query_Yiyoubao_Record_ResponseData[] newRecordArray(int size){
		return new Query_Yiyoubao_Record_ResponseData[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readRecord(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRecordArray(size);
	}
}
