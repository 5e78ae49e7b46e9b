// Stand-in for an AMap location fix (com.amap.api.location.AMapLocation): a latitude and longitude.
package com.amap.api.location;

public class AMapLocation {
	private final double latitude;
	private final double longitude;

	public AMapLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
