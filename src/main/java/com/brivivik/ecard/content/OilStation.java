/*
 * A gas station holding name, address, distance and coordinates. It travels as a Parcelable and is
 * rebuilt by OilStationCreator.
 */
package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

public class OilStation implements Parcelable {
	public String name;
	public String address;
	public double distance;
	public double latitude;
	public double longitude;

	public static final Parcelable.Creator CREATOR= new OilStationCreator();

	public OilStation(){
		
	}
	
	/**
	 * Distance is not set here and stays 0 until assigned.
	 */
	public OilStation(String name, String address, double latitude, double longitude){
		this.name= name;
		this.address= address;
		this.latitude= latitude;
		this.longitude= longitude;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as two strings, then distance, latitude and longitude as doubles, the order
		// OilStationCreator reads them.
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeDouble(this.distance);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
	}
	
}
