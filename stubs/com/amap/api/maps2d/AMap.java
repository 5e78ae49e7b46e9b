// Stand-in for the AMap 2D map controller (com.amap.api.maps2d.AMap): no tiles are drawn; it keeps
// the traffic layer switch and the click listener, and makes markers.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {
	private boolean trafficEnabled;
	private OnMapClickListener mapClickListener;

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker(options);
	}

	/** What a tap on the map at that place does. */
	public void click(LatLng latLng) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(latLng);
		}
	}
}
