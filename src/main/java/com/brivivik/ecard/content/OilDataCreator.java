/*
 * Recreates OilData from a Parcel and supplies OilData arrays. It is installed as OilData.CREATOR
 * and also used by OrderInfoCreator for the oilItems list.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

class OilDataCreator implements Parcelable.Creator {

	public OilData createOilData(Parcel src){
		OilData oilData= new OilData();
		// Reads mirror OilData.writeToParcel field by field. A mismatch in order or type shifts
		// every later value.
		oilData.oilCode= src.readString();
		oilData.oilName= src.readString();
		oilData.price= src.readDouble();
		oilData.volume= src.readDouble();
		oilData.lowPrice= src.readDouble();
		oilData.highPrice= src.readDouble();
		oilData.averagePrice= src.readDouble();
		// Density is read as a float because it is written as a float, while the price fields are
		// doubles.
		oilData.density= src.readFloat();
		oilData.priceDate= src.readString();
		oilData.unit= src.readString();
		oilData.minPrice= src.readDouble();
		oilData.maxPrice= src.readDouble();	
		
		return oilData;
	}
	
	public OilData[] newOilDataArray(int size){
		return new OilData[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createOilData(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newOilDataArray(size);
	}
	
}
