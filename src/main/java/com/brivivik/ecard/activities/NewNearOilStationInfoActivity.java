/*
 * Lists nearby stations handed in by the caller, shows today's three fuel prices for the current
 * area, and lets radio buttons re-sort the list in place. Prices are first taken from the cached
 * JSON in PreferenceStore when its date and area match. A fresh area query is sent on every
 * resume, and its reply is shown, stamped with today's date and written back to the cache. When
 * nobody is logged in, tapping the city fetches the area list and opens a picker, and confirming a
 * different area changes it and queries prices again. Tapping a station opens its detail page, and
 * a "nav" answer from that page is passed straight back to this activity's caller.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AreaSelectDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;
import com.brivivik.ecard.widget.OnRippleCompleteListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近加油站详细信息页面
 * 
 */
public class NewNearOilStationInfoActivity extends ActivityBase implements
		View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {
	/**
	 * Handle of the latest price query; each new query replaces it, so only the most recent one is
	 * cancelled in onDestroy.
	 */
	private SessionRequestTask queryTask;
	/**
	 * Handle of the area-list request started from the city label; cancelled in onDestroy if still
	 * live.
	 */
	private SessionRequestTask cityTask;
	private LoadingDialogHelper loadingDialog;
	/**
	 * Area in effect; its oilGrade is compared with area codes from replies and with the picker's
	 * choice, and its city is what the label shows.
	 */
	private StationFilter currentArea;
	private AreaSelectDialog areaDialog;
	/**
	 * Stations from the launching intent; sorted in place by the radio buttons and indexed by list
	 * position in onItemClick.
	 */
	ArrayList<NearInfo> stationList;
	/**
	 * 0 for the default button, 1 and 2 for the first and second fuel buttons, 3 for the brand
	 * button; onClick sets it just before each sort.
	 */
	int sortMode = 0;

	private ListView listView;
	private NearOilStationAdapter2 adapter;
	private ImageView imageView;
	private TextView tvCityName, tvOtherFuelName, tvFuel101Name,
			tvFuel102Name;
	TextView tvOtherFuelPrice, tvFuel101Price,
			tvFuel102Price;
	private RadioButton radioSortDefault, radioSortBrand, radioSortFirst,
			radioSortSecond;
	/**
	 * Every field is reset to "--" first, so a fuel absent from the list never keeps a stale price
	 * from an earlier area.
	 */
	private void showPrices(OilPriceArea priceArea){

		tvFuel101Price.setText("--");
		tvFuel102Price.setText("--");
		tvOtherFuelPrice.setText("--");
		// Code "101" fills the first price and "102" the second, and every other code writes the
		// same third field, so the last such entry wins: entries 101→7.456, 105→8.1, 106→8.3 show
		// "7.46", "--" and "8.30".
		for (int i = 0; i < priceArea.oilPrices.size(); i++) {
			if ("101".equals(priceArea.oilPrices.get(i).oilCode)) {  //93
				tvFuel101Price.setText(String.format("%.2f", priceArea.oilPrices.get(i).price));
			} else if ("102".equals(priceArea.oilPrices.get(i).oilCode)) {  //0
				tvFuel102Price.setText(String.format("%.2f", priceArea.oilPrices.get(i).price ));
			} else {
				tvOtherFuelPrice.setText(String.format("%.2f", priceArea.oilPrices.get(i).price ));
			}
		
		}
		
		// Rows are redrawn after a price change, and only when there are stations to show.
		if (adapter != null && stationList.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Nothing opens for an empty list; idx is the current area's position in areas, or -1 when it
	 * is absent, and touches outside the dialog do not close it.
	 */
	private void showAreaDialog(ArrayList areas, int idx) {
		if (areas.size() > 0) {
			areaDialog = new AreaSelectDialog(this, null, areas, idx);
			areaDialog.getWindow().setWindowAnimations(
					R.style.dialogWindowAnim);
			areaDialog.setConfirmListener(new NearOilStationBackListener(this));
			areaDialog.setCanceledOnTouchOutside(false);
			areaDialog.show();
		}
	}
	private void initViews() {
		stationList = new ArrayList();
		stationList = getIntent().getParcelableArrayListExtra("near_oilstation_info");
		String cityCode = null;
		String city = null;
		// A logged-in user's area wins; otherwise the application's stored city supplies the code
		// and name that seed currentArea.
		UserInfo userInfo = ECardApplication.getInstance().getUserData();
		if (userInfo != null) {
			cityCode = userInfo.areaCode;
			city = userInfo.areaName;
		} else {
			cityCode = ECardApplication.getInstance().getCity().oilGrade;
			city = ECardApplication.getInstance().getCity().city;
		}
		currentArea = new StationFilter(cityCode, city, false);
		tvCityName = (TextView)findViewById(R.id.tv_city);
		tvCityName.setText(currentArea.city);
		listView = (ListView)findViewById(R.id.lv_staions);
		adapter = new NearOilStationAdapter2(NewNearOilStationInfoActivity.this,NewNearOilStationInfoActivity.this);
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(this);
		imageView = (ImageView)findViewById(R.id.iv_indicator);
		imageView.setImageResource(R.drawable.indicator);
		imageView.setVisibility(View.GONE);
	
		// Logged-in users get no drop-down arrow, matching onClick, which fetches areas only when
		// nobody is logged in.
		if (ECardApplication.getInstance().isLoggedIn()) {
			tvCityName.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else {
			Drawable rightDrawable = getResources().getDrawable(
					R.drawable.arrow_bottom);
			tvCityName.setCompoundDrawablesWithIntrinsicBounds(null, null,
					rightDrawable, null);
		}
		tvCityName.setOnClickListener(this);
		tvOtherFuelName = (TextView)findViewById(R.id.tv_item1_name);
		tvFuel101Name = (TextView)findViewById(R.id.tv_item2_name);
		tvFuel102Name = (TextView)findViewById(R.id.tv_item3_name);
		tvOtherFuelPrice = (TextView)findViewById(R.id.tv_item1_price);
		tvFuel101Price = (TextView)findViewById(R.id.tv_item2_price);
		tvFuel102Price = (TextView)findViewById(R.id.tv_item3_price);
		radioSortDefault = (RadioButton)findViewById(R.id.rd_sort_default);
		radioSortDefault.setOnClickListener(this);
		radioSortFirst = (RadioButton)findViewById(R.id.rd_sort_item1);
		radioSortFirst.setOnClickListener(this);
		
		radioSortSecond = (RadioButton)findViewById(R.id.rd_sort_item2);
		radioSortSecond.setOnClickListener(this);
		
		radioSortBrand = (RadioButton)findViewById(R.id.rd_sort_brand);
		radioSortBrand.setOnClickListener(this);
		
		// Fuel names for the price labels and the sort buttons come from the cached price JSON,
		// split by code as in showPrices; without a cache the layout's default texts stay.
		String oil = PreferenceStore.getOilPrice();
		if(oil!=null&&!"".equals(oil)){
			OilPriceArea priceArea = new OilPriceArea();
			priceArea.parseJson(oil);
			for(int i=0;i<priceArea.oilPrices.size();i++){
				if ("101".equals(priceArea.oilPrices.get(i).oilCode)) {  //93
					tvFuel101Name.setText(priceArea.oilPrices.get(i).oilName);
					radioSortFirst.setText(priceArea.oilPrices.get(i).oilName);
				} else if ("102".equals(priceArea.oilPrices.get(i).oilCode)) {  //0
					tvFuel102Name.setText(priceArea.oilPrices.get(i).oilName);
					radioSortSecond.setText(priceArea.oilPrices.get(i).oilName); 
				} else {
					tvOtherFuelName.setText(priceArea.oilPrices.get(i).oilName);
					radioSortBrand.setText(priceArea.oilPrices.get(i).oilName);
				}
			}
		}
	}
	/**
	 * Does nothing if the picker was never opened or the same area is confirmed again; a new area
	 * becomes current, is saved as the application's city and triggers a price query for today.
	 */
	final void onAreaSelected() {
		if (areaDialog != null) {
			StationFilter selectedArea = areaDialog.getSelectedArea();
			if (!selectedArea.oilGrade.equals(currentArea.oilGrade)) {
				currentArea = selectedArea;
				tvCityName.setText(currentArea.city);
				ECardApplication.getInstance().setCity(currentArea);
				queryTask = ApiRequests.getInstance().queryAreaRecords(
						NewNearOilStationInfoActivity.this,
						DateFormat.format("yyyy-MM-dd",
								Calendar.getInstance()).toString(),
						currentArea.oilGrade, NewNearOilStationInfoActivity.this);
			}
		}
	}
	/**
	 * Chooses the area code the same way as initViews, then shows cached prices at once only when
	 * they are stamped today and belong to that code; a cache from yesterday or another area
	 * leaves the fields as they are until the reply arrives. The query is sent in either case.
	 */
	private void loadData() {
		String cityCode = null;
		UserInfo userInfo = ECardApplication.getInstance().getUserData();
		if (userInfo != null) {
			cityCode = userInfo.areaCode;
		} else {
			cityCode = ECardApplication.getInstance().getCity().oilGrade;
		}
		String oil = PreferenceStore.getOilPrice();
		
		if(oil!=null&&!"".equals(oil)){
			OilPriceArea priceArea = new OilPriceArea();
			priceArea.parseJson(oil);
			// Formatted as "yyyy-MM-dd", the same form onResponse stamps into the cache, so a
			// plain string comparison decides freshness.
			String cur = DateFormat.format("yyyy-MM-dd", Calendar.getInstance())
					.toString();
			if (cur.equals(priceArea.priceDate)
					&& cityCode.equals(priceArea.areaCode)) {
				showPrices(priceArea);
			}
		}
		queryTask = ApiRequests.getInstance().queryAreaRecords(
				NewNearOilStationInfoActivity.this,
				DateFormat.format("yyyy-MM-dd",
						Calendar.getInstance()).toString(), cityCode,
				NewNearOilStationInfoActivity.this);
	}
	/**
	 * Builds a custom bar: the left ripple closes the page and the right button and ripple are
	 * hidden but keep their space.
	 */
	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.action_bar_bg));
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.layout_actionbar, null);
		leftButton = (ImageButton) v.findViewById(R.id.action_bar_left_button);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.action_bar_back));
		RippleView leftRipple = (RippleView) v
				.findViewById(R.id.action_bar_left);
		leftRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
			@Override
			public void onRippleComplete(RippleView rippleView) {
				// The action-bar back returns RESULT_CANCELED, unlike the hardware back key, which
				// returns 10003.
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		rightButton = (ImageButton) v
				.findViewById(R.id.action_bar_right_button);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRipple = (RippleView) v
				.findViewById(R.id.action_bar_right);
		rightRipple.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(v);
		actionBar.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initActionBar and initViews look up their views; prices
		// and the first sort wait for onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_nearoilstation_info);
		initActionBar();
		initViews();
	}
	

	@Override
	public void onStatusChanged(int type) {
		// Created on the first status change and reused for every later request.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(
					NewNearOilStationInfoActivity.this);
		}
		loadingDialog.setLoading(true);
		
	}

	@Override
	public void onResponse(int type, int status, String content) {
		// Relies on onStatusChanged having created loadingDialog before any reply comes in.
		loadingDialog.setLoading(false);
		switch (type) {
		// The reply is read as a price list, and today's date is stamped in before caching so that
		// loadData accepts this cache only today. A non-zero status shows the raw content as a
		// toast; null content is ignored and parse errors are only printed.
		case 25:
			try {
				if(content!=null){
					if (status == 0) {
						OilPriceArea priceArea = new OilPriceArea();
						priceArea.parseJson(content);
						priceArea.priceDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();	
						
						showPrices(priceArea);
						
						PreferenceStore.setOilPrice(priceArea.toString());
						PreferenceStore.commitChanges();
					} else {
						ToastUtils.showToast(NewNearOilStationInfoActivity.this, content);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// One StationFilter is built for each entry of "areaDtoList", and only the entry whose
		// areaCode equals the current area is marked; p records its index for the picker, so a
		// match at index 2 preselects row 2, and p stays -1 when nothing matches.
		case 64:
			if (content != null) {
				try {
					if (status == 0) {
						int p = -1;
						ArrayList areas = new ArrayList();
						JSONObject json = new JSONObject(content);
						JSONArray areaArray = json.getJSONArray("areaDtoList");
						for (int i = 0; i < areaArray.length(); i++) {
							JSONObject area = areaArray.getJSONObject(i);
							if (currentArea.oilGrade.equals(area
									.getString("areaCode"))) {
								areas.add(new StationFilter(area
										.getString("areaCode"), area
										.getString("areaName"), true));
								p = i;
							} else {
								areas.add(new StationFilter(area
										.getString("areaCode"), area
										.getString("areaName"), false));
							}
						}
						showAreaDialog(areas, p);
					} else {
						ToastUtils.showToast(NewNearOilStationInfoActivity.this,
								content);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onFailure(int type) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The station's info answers 10001, with "nav" when the user asks for navigation.
		Intent intent = new Intent(this, NewOilStationInfoActivity.class);
		intent.putExtra("nearinfo", stationList.get(position));
		startActivityForResult(intent, 10001);
	}

	/**
	 * Only "nav" under isNav forwards the detail page's intent unchanged with 10001 and closes
	 * this list, so the coordinates reach the caller; "nonav" or no data keeps the list open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10001:
			if (data != null) {
				Bundle bundle = data.getExtras();
				if ("nav".equals(bundle.get("isNav"))) {
					setResult(10001, data);
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key always reports 10003 with an empty intent.
		Intent intent = new Intent();
		setResult(10003, intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		// Each sort button checks itself and unchecks the other three by hand, sets sortMode,
		// re-sorts stationList in place with a comparator given this activity, then redraws the
		// rows.
		switch (v.getId()) {
		case R.id.rd_sort_default:
			radioSortDefault.setChecked(true); 
			radioSortBrand.setChecked(false); 
			radioSortFirst.setChecked(false);
			radioSortSecond.setChecked(false);
			sortMode = 0;
			Collections.sort(stationList, new StationComparator(this));
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.rd_sort_item1:
			radioSortDefault.setChecked(false); 
			radioSortBrand.setChecked(false); 
			radioSortFirst.setChecked(true);
			radioSortSecond.setChecked(false);
			sortMode = 1;
			Collections.sort(stationList, new StationComparator(this));
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.rd_sort_item2:
			radioSortDefault.setChecked(false); 
			radioSortBrand.setChecked(false); 
			radioSortFirst.setChecked(false);
			radioSortSecond.setChecked(true);
			sortMode = 2;
			Collections.sort(stationList, new StationComparator(this));
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.rd_sort_brand:
			radioSortDefault.setChecked(false); 
			radioSortBrand.setChecked(true); 
			radioSortFirst.setChecked(false);
			radioSortSecond.setChecked(false);
			sortMode = 3;
			Collections.sort(stationList, new StationComparator(this));
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			
			break;
		case R.id.tv_city:
			// The area list is fetched only when nobody is logged in; logged-in users keep their
			// own area.
			if (!ECardApplication.getInstance().isLoggedIn()) {
				cityTask = ApiRequests.getInstance().queryNotice(this,
						NewNearOilStationInfoActivity.this);
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		// Pending requests are cancelled so that no reply arrives after the activity is gone, and
		// the dialog is hidden before it is dropped; super runs last.
		if (queryTask != null && !queryTask.isCancelled()) {
			queryTask.cancel(true);
		}
		if (cityTask != null && !cityTask.isCancelled()) {
			cityTask.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}

		super.onDestroy();
	}
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, including coming back from the detail page, so
		// prices are re-queried and any earlier sort choice is reset to the default.
		loadData();
		radioSortDefault.performClick();
		super.onResume();
	}

}
