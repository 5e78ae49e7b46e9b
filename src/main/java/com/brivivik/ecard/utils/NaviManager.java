package com.brivivik.ecard.utils;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.speech.SpeechSynthesizer;

/**
 * Navigation voice: once navigation has started, hands the texts that navigation announces to the
 * speech synthesizer to read out.
 */
public class NaviManager implements AMapNaviListener {

	private static NaviManager instance;

	private final Context context;
	private SpeechSynthesizer synthesizer;
	private SilentSpeechListener speechListener;
	private boolean started;

	private NaviManager(Context context) {
		this.context = context;
	}

	public static synchronized NaviManager getInstance(Context context) {
		if (instance == null) {
			instance = new NaviManager(context);
		}
		return instance;
	}

	/** Creates the speech synthesizer. */
	public void init() {
		if (synthesizer == null) {
			synthesizer = SpeechSynthesizer.createSynthesizer(context);
			speechListener = new SilentSpeechListener(this);
		}
	}

	/** Starts announcing. */
	public void start() {
		started = true;
	}

	/** Stops announcing, the sentence being read included. */
	public void stop() {
		started = false;
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	/** Releases the speech synthesizer; the next getInstance creates it anew. */
	public void destroy() {
		stop();
		if (synthesizer != null) {
			synthesizer.destroy();
			synthesizer = null;
		}
		synchronized (NaviManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		if (started && synthesizer != null) {
			synthesizer.startSpeaking(text, speechListener);
		}
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int index) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
	}

	@Override
	public void showCross(AMapNaviCross cross) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
	}

	@Override
	public void hideLaneInfo() {
	}
}
