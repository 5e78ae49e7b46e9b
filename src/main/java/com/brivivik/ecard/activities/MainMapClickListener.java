/*
 * Any tap on the map closes the info window of the currently selected marker, if there is one; the
 * tapped position itself is not used.
 */
package com.brivivik.ecard.activities;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class MainMapClickListener implements AMap.OnMapClickListener {
	final NewMainActivity activity;

	MainMapClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (activity.selectedMarker != null) {
			activity.selectedMarker.hideInfoWindow();
		}
	}
}
