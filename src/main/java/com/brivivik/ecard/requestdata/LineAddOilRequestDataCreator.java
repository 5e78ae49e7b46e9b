package com.brivivik.ecard.requestdata;

import android.os.Parcel;
import android.os.Parcelable;

class LineAddOilRequestDataCreator implements Parcelable.Creator {

	public LineAddOilRequestData readRequest(Parcel p){

		LineAddOilRequestData data = new LineAddOilRequestData();

		data.merId = p.readString();//station number
		data.gunId = p.readString();//pump number
		data.areaCode = p.readString();//area code
		data.provider = p.readString();//payment provider
		data.flag = p.readString();//payment method
		data.merDate = p.readString();//order date
		data.merSeqId = p.readString();//serial number
		data.oilCode = p.readString();//oil code
		data.usrName = p.readString();//user name
		data.costPrice = p.readString();//cost price
		data.transPrice = p.readString();//unit price
		data.amount = p.readString();//litres
		data.receipt = p.readString();//receipt
		data.plate = p.readString();//plate number
		data.chkType = p.readString();//signature method
		data.chkValue = p.readString();//key
		data.contentType = p.readString();//content type
		data.signCode = p.readString();//signature
		data.orgCode = p.readString();//organisation code
		data.wxUniqueKey = p.readString();//WeChat unique id
		data.version = p.readString();//version

		return data;
	}

	public LineAddOilRequestData[] newRequestArray(int size){
		return new LineAddOilRequestData[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readRequest(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRequestArray(size);
	}
}
