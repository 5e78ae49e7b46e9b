// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient): there is no
// GPS here, so the position comes from the setting ecard.location ("latitude,longitude"); with no
// setting there is no fix and the listener hears nothing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		started = true;
		String setting = System.getProperty("ecard.location");
		if (setting == null || listener == null) {
			return;
		}
		String[] parts = setting.split(",");
		final AMapLocation location = new AMapLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void stopLocation() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void onDestroy() {
		started = false;
		listener = null;
	}
}
