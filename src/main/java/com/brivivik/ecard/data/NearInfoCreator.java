/*
 * Rebuilds NearInfo objects from a Parcel for Android's Parcelable mechanism, reading the values
 * that NearInfo.writeToParcel wrote.
 */
package com.brivivik.ecard.data;

import android.os.Parcel;
import android.os.Parcelable;

class NearInfoCreator
        implements
        Parcelable.Creator<NearInfo> {

    public NearInfo createFromParcel(Parcel parcel) {
        NearInfo info = new NearInfo();
        // Reads follow the write order in NearInfo.writeToParcel exactly: a string, an int, three
        // strings, five doubles, a string, an int and two strings.
        info.name = parcel.readString();
        // Primitive reads are boxed back into the Integer and Double fields, so a restored object
        // always has a non-null type, coordinates and distance.
        info.type = Integer.valueOf(parcel.readInt());
        info.address = parcel.readString();
        info.phone = parcel.readString();
        info.city = parcel.readString();
        info.longitude = Double.valueOf(parcel.readDouble());
        info.latitude = Double.valueOf(parcel.readDouble());
        info.originLongitude = Double.valueOf(parcel.readDouble());
        info.originLatitude = Double.valueOf(parcel.readDouble());
        info.distance = Double.valueOf(parcel.readDouble());
        info.description = parcel.readString();
        info.count = parcel.readInt();
        info.info = parcel.readString();
        info.orgCode = parcel.readString();
        return info;
    }

    public NearInfo[] newArray(int size) {
        return this.newNearInfoArray(size);
    }

    public NearInfo[] newNearInfoArray(int size) {
        return new NearInfo[size];
    }
}
