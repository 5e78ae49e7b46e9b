package com.brivivik.ecard.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.brivivik.ecard.R;
import com.brivivik.ecard.adapter.ActionListener;
import com.brivivik.ecard.adapter.HomeAdapter;
import com.brivivik.ecard.adapter.IconItem;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.dialog.OilStationSelectDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.LogoutTask;
import com.brivivik.ecard.task.ResultCodeTask;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.update.AppInfo;
import com.brivivik.ecard.update.AppInfoParser;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the stations on the map, the side menu, and the entries to line oil, oil
 * storage and recharge.
 */
public class NewMainActivity extends ActivityBase implements ActionListener, ResponseListener,
		AdapterView.OnItemClickListener, AMapLocationListener {

	/** The broadcast that refreshes the main screen; "index" tells what to do (see MainBroadcastReceiver). */
	public static final String ACTION_REFRESH = "com.brivivik.ecard.main_refresh";

	/** How near a station must be to count as near, in metres */
	private static final float NEAR_DISTANCE = 5000;

	DrawerLayout drawerLayout;
	HomeAdapter drawerAdapter;
	View drawerButton;
	boolean drawerRequested;
	int selectedIndex = -1;
	AMap aMap;
	AMapLocationClient locationClient;
	NaviLatLng naviStartPoint;
	Marker selectedMarker;
	ArrayList<NearInfo> allInfos = new ArrayList<NearInfo>();
	ArrayList<NearInfo> poiInfos = new ArrayList<NearInfo>();
	ArrayList<NearInfo> filteredInfos = new ArrayList<NearInfo>();
	SessionRequestTask requestTask;
	LogoutTask versionCheckTask;

	private MapView mapView;
	private TextView stationText;
	private ResultCodeTask stationTask;
	private MainBroadcastReceiver refreshReceiver;
	private OilStationSelectDialog stationDialog;
	private int selectedStation;
	private long lastBackPressTime;
	private AlertDialog updateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainnew);
		leftButton.setVisibility(View.INVISIBLE);
		RippleView menuRipple = (RippleView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_refresh);
		menuRipple.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		menuRipple.setOnRippleCompleteListener(new MainRefreshRippleListener(this));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new MainDrawerListener(this));
		drawerButton = findViewById(R.id.iv_drawer_guide);
		ListView drawerList = (ListView) findViewById(R.id.drawer_list);
		drawerAdapter = new HomeAdapter(this, buildMenuItems());
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(new MainLogoutClickListener(this));

		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnMapClickListener(new MainMapClickListener(this));
		ImageView trafficIcon = (ImageView) findViewById(R.id.iv_traffic);
		trafficIcon.setOnClickListener(new MainTrafficToggleListener(this, trafficIcon));

		stationText = (TextView) findViewById(R.id.tv_near_station);
		((RippleView) findViewById(R.id.rv_line_oil))
				.setOnRippleCompleteListener(new MainLoginRequiredRippleListener(this));
		((RippleView) findViewById(R.id.rv_near_station))
				.setOnRippleCompleteListener(new MainNearStationRippleListener(this));
		((RippleView) findViewById(R.id.rv_storage))
				.setOnRippleCompleteListener(new MainStorageRippleListener(this));
		((Button) findViewById(R.id.btn_recharge)).setOnClickListener(new MainRechargeClickListener(this));

		refreshReceiver = new MainBroadcastReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));

		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationListener(this);
		locationClient.startLocation();
		stationTask = ApiRequests.getInstance().queryAreaList(this, this);
	}

	private List<IconItem> buildMenuItems() {
		List<IconItem> items = new ArrayList<IconItem>();
		items.add(new IconItem(R.drawable.menu_account, "我的账户"));
		items.add(new IconItem(R.drawable.menu_discount, "优惠活动"));
		items.add(new IconItem(R.drawable.menu_withdraw, "余额提现"));
		items.add(new IconItem(R.drawable.menu_refuel_record, "加油记录"));
		items.add(new IconItem(R.drawable.menu_my_info, "我的E卡"));
		items.add(new IconItem(R.drawable.menu_invite, "邀请好友"));
		items.add(new IconItem(R.drawable.menu_service, "联系客服"));
		items.add(new IconItem(R.drawable.menu_coupon, "优惠券"));
		return items;
	}

	/** With push records, the menu's second item shows the badge. */
	public int getRecordCount() {
		return PreferenceStore.getPushState();
	}

	/** The login button at the menu's head: closes the menu, then opens the login screen. */
	@Override
	public void onAction() {
		drawerRequested = true;
		drawerLayout.closeDrawer(GravityCompat.START);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0 && !ECardApplication.getInstance().isLoggedIn()) {
			drawerRequested = true;
		} else {
			selectedIndex = position;
		}
		drawerLayout.closeDrawer(GravityCompat.START);
	}

	final void toggleDrawer() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			drawerAdapter.notifyDataSetChanged();
			drawerLayout.openDrawer(GravityCompat.START);
		}
	}

	final void showLogoutDialog() {
		if (!ECardApplication.getInstance().isLoggedIn()) {
			return;
		}
		MessageDialog2 dialog = new MessageDialog2(this, "退出登录", "确定要退出当前账户吗？");
		dialog.setConfirmListener(new MainPayClickListener(this, this, this));
		dialog.show();
	}

	/** Without a near station, says so and returns false. */
	final boolean checkNearStations() {
		if (filteredInfos.size() > 0) {
			return true;
		}
		ToastUtils.show(this, "附近没有可以排队加油的加油站");
		return false;
	}

	/** Line oil: confirms the current station, or picks another. */
	final void showChangeStationDialog() {
		if (!checkNearStations()) {
			return;
		}
		MessageDialog2 dialog = new MessageDialog2(this, "排队加油",
				"当前加油站：" + filteredInfos.get(selectedStation).getName(), "切换加油站", "去加油");
		dialog.setCancelListener(new MainStationListClickListener(this));
		dialog.setConfirmListener(new MainOilCardClickListener(this));
		dialog.show();
	}

	final void showStationDialog(ArrayList stations) {
		stationDialog = new OilStationSelectDialog(this, "", stations, selectedStation);
		stationDialog.setConfirmListener(new MainDialogConfirmListener(this));
		stationDialog.show();
	}

	final void handleDialogConfirm() {
		if (stationDialog != null && stationDialog.getSelectedIndex() < filteredInfos.size()) {
			// The chosen station moves to the head of the list, which the line-oil screen opens
			// at.
			NearInfo chosen = filteredInfos.remove(stationDialog.getSelectedIndex());
			filteredInfos.add(0, chosen);
			selectedStation = 0;
			showNearStation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		naviStartPoint = new NaviLatLng(location.getLatitude(), location.getLongitude());
		filterNearStations();
	}

	private void filterNearStations() {
		filteredInfos.clear();
		if (naviStartPoint != null) {
			LatLng here = new LatLng(naviStartPoint.getLatitude(), naviStartPoint.getLongitude());
			for (NearInfo info : allInfos) {
				LatLng there = new LatLng(info.getLatitude(), info.getLongitude());
				float distance = AMapUtils.calculateLineDistance(here, there);
				info.setType(Math.round(distance));
				if (distance <= NEAR_DISTANCE) {
					// Nearest first: the screen names and hands on the head of the list.
					int at = 0;
					while (at < filteredInfos.size() && filteredInfos.get(at).getType() <= info.getType()) {
						at++;
					}
					filteredInfos.add(at, info);
				}
			}
		}
		selectedStation = 0;
		showNearStation();
	}

	private void showNearStation() {
		if (filteredInfos.size() > 0) {
			stationText.setText("附近加油站：" + filteredInfos.get(selectedStation).getName());
		} else {
			stationText.setText("附近没有加油站");
		}
	}

	@Override
	public void onStatusChanged(int requestCode) {
	}

	@Override
	public void onResponse(int requestCode, int errorCode, String response) {
		switch (requestCode) {
		case 72:
			// logout
			if (errorCode == 0) {
				ECardApplication.getInstance().logout();
				drawerAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(this, response);
			}
			break;
		case 103:
			if (errorCode != 0) {
				ToastUtils.show(this, response);
				break;
			}
			try {
				JSONArray stations = new JSONObject(response).getJSONArray("stationList");
				allInfos.clear();
				for (int i = 0; i < stations.length(); i++) {
					JSONObject item = stations.getJSONObject(i);
					NearInfo info = new NearInfo();
					info.setName(item.getString("name"));
					info.setAddress(item.getString("address"));
					// The line-oil screen shows info under the station's name.
					info.setInfo(item.getString("address"));
					info.setOrgCode(item.getString("orgCode"));
					// The station screens read these slots: city holds the station code, phone the
					// area code, type the distance in metres, and originLatitude, distance and
					// originLongitude the 101, 102 and 103 prices (shown when count is 1).
					info.setCity(item.getString("code"));
					info.setPhone(item.getString("areaCode"));
					info.setDescription(item.optString("url"));
					info.setCount(1);
					info.setLongitude(item.getDouble("longitude"));
					info.setLatitude(item.getDouble("latitude"));
					JSONObject prices = item.getJSONObject("prices");
					info.setOriginLatitude(prices.getDouble("101"));
					info.setDistance(prices.getDouble("102"));
					info.setOriginLongitude(prices.getDouble("103"));
					info.setType(0);
					allInfos.add(info);
					Marker marker = aMap.addMarker(new MarkerOptions()
							.position(new LatLng(info.getLatitude(), info.getLongitude()))
							.title(info.getName()));
					if (selectedMarker == null) {
						selectedMarker = marker;
					}
				}
				filterNearStations();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 102:
			// The update file: a version above the installed one is offered for download.
			if (errorCode == 0) {
				try {
					AppInfo update = AppInfoParser.parse(new ByteArrayInputStream(response.getBytes("UTF-8")));
					if (Integer.parseInt(update.getVersionCode())
							> getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
						showUpdateDialog(update);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	private void showUpdateDialog(AppInfo update) {
		if (updateDialog == null || !updateDialog.isShowing()) {
			updateDialog = new AlertDialog.Builder(this).setTitle("新版本提示")
					.setMessage("当前有新版本:" + update.getVersionName() + "可以下载")
					.setNegativeButton("下次再说", new DialogDismissListener(this))
					.setPositiveButton("下载", new MainOpenUrlDialogListener(this, update)).create();
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.show();
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				ToastUtils.show(this, "再按一次退出程序!");
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		drawerAdapter.notifyDataSetChanged();
		// A station screen that asks for navigation returns the place to go to (the receiver
		// starts it only when both coordinates are there).
		if (data != null) {
			Intent navigate = new Intent(ACTION_REFRESH);
			navigate.putExtras(data);
			navigate.putExtra("index", 6);
			sendBroadcast(navigate);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		drawerAdapter.notifyDataSetChanged();
		// Check for a new version: LogoutTask fetches the update file as request 102, whose reply
		// offers a newer version in a dialog (DialogDismissListener, MainOpenUrlDialogListener).
		versionCheckTask = new LogoutTask(this, this);
		versionCheckTask.execute(102);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		versionCheckTask.cancel(true);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		locationClient.onDestroy();
		if (stationTask != null) {
			stationTask.cancel(true);
		}
		if (requestTask != null) {
			requestTask.cancel(true);
		}
		mapView.onDestroy();
		super.onDestroy();
	}
}
