// Stand-in for the AMap 2D map's marker builder (com.amap.api.maps2d.model.MarkerOptions): no map is
// drawn, so the place and title are not kept.
package com.amap.api.maps2d.model;

public class MarkerOptions {
	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}
}
