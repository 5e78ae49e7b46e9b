package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OilStation from a Parcel and creates OilStation arrays for the Parcelable framework.
 */
class OilStationCreator implements Parcelable.Creator {
	public OilStation createStation(Parcel src){
		OilStation station= new OilStation();
		// Read order must mirror OilStation.writeToParcel, with the doubles read after the two
		// strings.
		station.name= src.readString();
		station.address= src.readString();
		station.distance= src.readDouble();
		station.latitude= src.readDouble();
		station.longitude= src.readDouble();
		
		return station;
	}
	
	public OilStation[] newStationArray(int size){
		return new OilStation[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createStation(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newStationArray(size);
	}
	
}
