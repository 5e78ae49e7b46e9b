// Stand-in for the AMap navigator (com.amap.api.navi.AMapNavi): there is no route server and no
// GPS here. It reports itself ready, takes a drive route as the straight legs between the given
// points (refused when a point is missing), and starts and stops navigation; no location ever
// arrives. Callbacks come on the main thread, to every listener set.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int GPSNaviMode = 1;
	/** Route failure code for a missing start or end point. */
	static final int ERROR_POINT = 3;

	private static AMapNavi instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private boolean routeReady;
	private boolean navigating;
	private boolean destroyed;

	private AMapNavi() {
		// Ready once the caller's current work is done, so listeners set right after this call
		// hear it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : listeners()) {
					l.onInitNaviSuccess();
				}
			}
		});
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public boolean calculateDriveRoute(List from, List to, List wayPoints, int strategy) {
		final boolean valid = isFilled(from) && isFilled(to) && (wayPoints == null || wayPoints.isEmpty() || isFilled(wayPoints));
		routeReady = valid;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : listeners()) {
					if (valid) {
						l.onCalculateRouteSuccess();
					} else {
						l.onCalculateRouteFailure(ERROR_POINT);
					}
				}
			}
		});
		return valid;
	}

	public boolean startNavi(int mode) {
		if (!routeReady || destroyed) {
			return false;
		}
		navigating = true;
		for (AMapNaviListener l : listeners()) {
			l.onStartNavi(mode);
		}
		return true;
	}

	/** Ends the navigation; no location stream runs here to halt. */
	public void stopNavi() {
		navigating = false;
	}

	/** Whether a navigation runs (started on a calculated route and not stopped), for a test to read. */
	public boolean isNavigating() {
		return navigating;
	}

	public void destroy() {
		destroyed = true;
		navigating = false;
		listeners.clear();
		synchronized (AMapNavi.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private List<AMapNaviListener> listeners() {
		return destroyed ? new ArrayList<AMapNaviListener>() : new ArrayList<AMapNaviListener>(listeners);
	}

	private static boolean isFilled(List points) {
		if (points == null || points.isEmpty()) {
			return false;
		}
		for (Object p : points) {
			if (!(p instanceof NaviLatLng)) {
				return false;
			}
		}
		return true;
	}
}
