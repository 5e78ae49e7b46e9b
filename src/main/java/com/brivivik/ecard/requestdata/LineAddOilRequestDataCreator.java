package com.brivivik.ecard.requestdata;

import android.os.Parcel;
import android.os.Parcelable;

class LineAddOilRequestDataCreator implements Parcelable.Creator {

	public LineAddOilRequestData readRequest(Parcel p){

		LineAddOilRequestData data = new LineAddOilRequestData();

		data.merId = p.readString();//网点编号
		data.gunId = p.readString();//油枪号
		data.areaCode = p.readString();//地区编码
		data.provider = p.readString();//支付机构
		data.flag = p.readString();//支付方式
		data.merDate = p.readString();//下单日期
		data.merSeqId = p.readString();//流水号
		data.oilCode = p.readString();//油品编码
		data.usrName = p.readString();//用户名
		data.costPrice = p.readString();//成本价
		data.transPrice = p.readString();//单价
		data.amount = p.readString();//升数
		data.receipt = p.readString();//发票
		data.plate = p.readString();//车牌号
		data.chkType = p.readString();//签名方式
		data.chkValue = p.readString();//密钥
		data.contentType = p.readString();//内容类型
		data.signCode = p.readString();//签名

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
