// Stand-in for a marker on the AMap 2D map (com.amap.api.maps2d.model.Marker): no map is drawn, so
// it has no info window to hide.
package com.amap.api.maps2d.model;

public class Marker {
	public void hideInfoWindow() {
	}
}
