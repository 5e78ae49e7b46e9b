// Stand-in for the AMap navigation view's options (com.amap.api.navi.AMapNaviViewOptions).
package com.amap.api.navi;

public class AMapNaviViewOptions {
	boolean reCalculateRouteForYaw;
	boolean reCalculateRouteForTrafficJam;
	boolean trafficInfoUpdateEnabled;
	boolean cameraInfoUpdateEnabled;
	boolean screenAlwaysBright;

	public void setReCalculateRouteForYaw(boolean enabled) {
		reCalculateRouteForYaw = enabled;
	}

	public void setReCalculateRouteForTrafficJam(boolean enabled) {
		reCalculateRouteForTrafficJam = enabled;
	}

	public void setTrafficInfoUpdateEnabled(boolean enabled) {
		trafficInfoUpdateEnabled = enabled;
	}

	public void setCameraInfoUpdateEnabled(boolean enabled) {
		cameraInfoUpdateEnabled = enabled;
	}

	public void setScreenAlwaysBright(boolean enabled) {
		screenAlwaysBright = enabled;
	}
}
