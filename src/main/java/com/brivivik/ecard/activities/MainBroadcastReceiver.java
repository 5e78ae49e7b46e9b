/*
 * Receives broadcasts for NewMainActivity and dispatches on the integer "index" extra: 3 toggles
 * the drawer, 4 refreshes the drawer list, 5 and 7 both show the change-station dialog, and 6
 * starts navigation from the activity's naviStartPoint to coordinates carried in the intent.
 */
package com.brivivik.ecard.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.navi.model.NaviLatLng;

class MainBroadcastReceiver extends BroadcastReceiver {
	final NewMainActivity activity;

	MainBroadcastReceiver(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final int index = intent.getIntExtra("index", 0);
		// A missing index extra reads as 0 and is ignored, as is any value with no matching case.
		if (index > 0) {
			switch (index) {
				case 4:
					if (activity.drawerAdapter != null) {
						activity.drawerAdapter.notifyDataSetChanged();
					}
					break;
				case 5:
					activity.showChangeStationDialog();
					break;
				case 3:
					activity.toggleDrawer();
					break;
				case 6:
					// Both coordinates must be present; because of this check the 0 defaults below
					// are never used.
					if (intent.hasExtra("longitude") && intent.hasExtra("latitude")) {
						double lo = intent.getDoubleExtra("longitude", 0);
						double la = intent.getDoubleExtra("latitude", 0);

						//设置终点
						final NaviLatLng endPoint = new NaviLatLng(la, lo);

						//启动导航的activity
						Intent routeIntent = new Intent(
								activity, NavDirveActivity.class);

						// The route intent is built before the distance check but is only started
						// when the destination is at least 100 metres away.
						routeIntent.putExtra("startLatlng",
								activity.naviStartPoint);
						routeIntent.putExtra("endLatlng", endPoint);

						// Both points are converted to 2D map LatLng values because
						// AMapUtils.calculateLineDistance takes that type and returns a
						// straight-line distance.
						com.amap.api.maps2d.model.LatLng aMapStartLatlng = new com.amap.api.maps2d.model.LatLng(activity.naviStartPoint.getLatitude(), activity.naviStartPoint.getLongitude());
						com.amap.api.maps2d.model.LatLng aMapEndLatlng = new com.amap.api.maps2d.model.LatLng(endPoint.getLatitude(), endPoint.getLongitude());

						float distance = AMapUtils.calculateLineDistance(aMapStartLatlng, aMapEndLatlng);

						// within 100 metres of the destination no route is planned
						if (Math.abs(distance) < 100.0F) {
							Toast.makeText(activity, "已经在目的地附近，路径规划失败!", Toast.LENGTH_SHORT).show();
						} else {
							activity.startActivity(routeIntent);
						}
					}
					break;
				case 7:
					activity.showChangeStationDialog();
					break;


			}
		}
	}

}
