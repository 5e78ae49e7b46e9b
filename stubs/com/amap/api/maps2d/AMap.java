// Stand-in for the AMap 2D map controller (com.amap.api.maps2d.AMap): no tiles are drawn, so
// nothing taps the map; it keeps the traffic layer switch and makes markers.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {
	private boolean trafficEnabled;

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
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker();
	}
}
