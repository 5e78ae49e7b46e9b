/*
 * Holds one nearby location record, with its details, current and original coordinates, distance
 * and count, and passes it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and NearInfoCreator reads them back in that same order. The fields are
 * package-private so that creator can assign them directly. The getters and setters only read or
 * write a single field each.
 */
package com.brivivik.ecard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述附近地址位置信息
 *
 */
public class NearInfo implements Parcelable {

    /** 名称 */
    String name;
    /** 类型 */
    Integer type;
    /** 地址 */
    String address;
    /** 电话 */
    String phone;
    /** 所属城市 */
    String city;
    /** 经度 */
    Double longitude;
    /** 纬度 */
    Double latitude;
    /** 原经度 */
    Double originLongitude;
    /** 原纬度 */
    Double originLatitude;
    /** 距离 */
    Double distance;
    /** 描述 */
    String description;
    /** 数量 */
    int count;
    /** 油站信息 */
    String info;
    /** 机构编码 */
    String orgCode;

    /**
     * Android finds this creator by the field name CREATOR when unparceling. It is declared with
     * the raw Creator type.
     */
    public static final Parcelable.Creator CREATOR = new NearInfoCreator();

    public String getName() {
        return this.name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return this.type;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setOriginLongitude(Double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setOriginLatitude(Double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getOriginLongitude() {
        return this.originLongitude;
    }

    public Double getOriginLatitude() {
        return this.originLatitude;
    }

    public Double getDistance() {
        return this.distance;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCount() {
        return this.count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    /**
     * The order here is a contract with NearInfoCreator.createFromParcel. Inserting, removing or
     * reordering a write needs the same change there, or every later value is read into the wrong
     * field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        // type and the five coordinate and distance fields are boxed but written as primitives.
        // Each must be set before writing, or unboxing throws NullPointerException.
        parcel.writeInt(this.type);
        parcel.writeString(this.address);
        parcel.writeString(this.phone);
        parcel.writeString(this.city);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.originLongitude);
        parcel.writeDouble(this.originLatitude);
        parcel.writeDouble(this.distance);
        parcel.writeString(this.description);
        // count is a primitive int that defaults to 0, so it never has to be set before writing.
        parcel.writeInt(this.count);
        parcel.writeString(this.info);
        parcel.writeString(this.orgCode);
    }
}
