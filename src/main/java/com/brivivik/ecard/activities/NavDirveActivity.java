package com.brivivik.ecard.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.NaviManager;

import java.util.ArrayList;
import java.util.List;

public class NavDirveActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
	private NaviManager naviManager;
	private AMapNavi navi;
	private NaviLatLng startPoint;
	private NaviLatLng endPoint;
	private List startList = new ArrayList();
	private List endList = new ArrayList();
	private List wayPoints;
	private AMapNaviView naviView;
	private boolean naviStopped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_drive_nav);
		// Both listeners are set one after the other; the last call decides which one receives
		// callbacks if the SDK keeps only one.
		navi = AMapNavi.getInstance(getApplicationContext());
		naviView = (AMapNaviView) findViewById(R.id.navi_view);
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);
		naviManager = NaviManager.getInstance(ECardApplication.getInstance());
		naviManager.init();
		naviManager.start();
		navi.setAMapNaviListener(this);
		navi.setAMapNaviListener(naviManager);
		Intent intent = getIntent();
		// Both points come from the launching intent and stay null if the extras are missing.
		endPoint = (NaviLatLng) intent.getParcelableExtra("endLatlng");
		startPoint = (NaviLatLng) intent.getParcelableExtra("startLatlng");
		applyViewOptions();
	}

	private void applyViewOptions() {
		if (naviView != null) {
			AMapNaviViewOptions options = new AMapNaviViewOptions();
			// Reroutes after leaving the route or meeting a traffic jam, and keeps the screen on
			// while navigating.
			options.setReCalculateRouteForYaw(true);
			options.setReCalculateRouteForTrafficJam(true);
			options.setTrafficInfoUpdateEnabled(true);
			options.setCameraInfoUpdateEnabled(true);
			options.setScreenAlwaysBright(true);
			naviView.setViewOptions(options);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view, the navigator and the manager are all torn down, so this screen can't be
		// reused after it is destroyed.
		naviView.onDestroy();
		navi.destroy();
		naviManager.destroy();
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void hideLaneInfo() {
	}

	@Override
	public void onArriveDestination() {
		// Arriving and ending emulated navigation both send the same refresh broadcast with index
		// 5.
		Intent intent = new Intent(NewMainActivity.ACTION_REFRESH);
		intent.putExtra("index", 5);
		sendBroadcast(intent);	
	}

	@Override
	public void onArrivedWayPoint(int index) {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onCalculateRouteSuccess() {
		// Route success starts GPS navigation, so the flow runs init, route calculation, then
		// navigation.
		navi.startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onEndEmulatorNavi() {
		Intent intent = new Intent(NewMainActivity.ACTION_REFRESH);
		intent.putExtra("index", 5);
		sendBroadcast(intent);
	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {
		// Uses the lists filled in onResume; the final 5 is the route strategy argument passed to
		// the SDK.
		navi.calculateDriveRoute(startList, endList, wayPoints, 5);
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onLockMap(boolean isLock) {
	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviCancel() {
		finish();
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}
	
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
	}

	@Override
	public void onNaviMapMode(int isLock) {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Navigation stopped in onPause is started again in onResume.
		naviView.onPause();
		naviManager.stop();
		navi.stopNavi();
		naviStopped = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviView.onResume();
		if (naviStopped) {
			naviStopped = false;
			naviManager.start();
			navi.startNavi(AMapNavi.GPSNaviMode);
		}
		// Each resume appends the points again, so after two resumes each list holds the same
		// point twice.
		startList.add(startPoint);
		endList.add(endPoint);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

	@Override
	public void onReCalculateRouteForYaw() {
		// This shows on a reroute after leaving the route, not only on a real planning failure.
		Toast.makeText(this, "路径规划失败!", Toast.LENGTH_SHORT).show();
	}
	
}
