/*
 * Shows oil prices, a price chart, a local info page and a promotional banner for an area, and
 * sends users on to the online oil storage and selling screens. On creation, initViews() fills the
 * price labels and the list from the cached price JSON in PreferenceStore, then requests fresh
 * records for today's date and the current area. All network results come back through
 * onStatusChanged(), which shows the loading dialog, and onResponse(), which hides it and branches
 * on the task id to update the prices, fill the oil list rows, load the banner image or open the
 * area picker. oilRows, oilMap and oilAdapter share a single list of "&"-separated row strings
 * that later responses overwrite in place.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AreaSelectDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.ProductSpec;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStorageAndSellOilManagerActivity extends ActivityBase implements View.OnClickListener, ResponseListener {
	/**
	 * Holds the oil list rows; the adapter gets them through oilMap, which refreshOilList()
	 * rebuilds.
	 */
	private ListView oilListView;

	// 价格显示（无数据显示"-"）
	private TextView otherOilName, oil101Name, oil102Name;
	/**
	 * Price labels for code "101", code "102", and any other oil code.
	 */
	private TextView otherOilPrice, oil101Price, oil102Price;

	// 网络数据更新
	private SessionRequestTask oilRecordTask, areaListTask, accountTask,
			storeOilTask;

	// 用于握手校验用户身份
	private String userToken;

	// 用于公跟服务器交互加载动画
	private LoadingDialogHelper loadingDialog;

	// 当前选择区域
	private StationFilter currentArea;

	// 区域选择对话框
	private AreaSelectDialog areaDialog;

	// 选择站点按钮
	private TextView areaButton;

	// 图片Banner
	private ImageView bannerImage;

	// 图片加载设置
	private DisplayImageOptions imageOptions;

	// 油价列表适配器
	private OilPriceListAdapter oilAdapter;

	// 油价列表显示数据
	private ArrayList oilRows = new ArrayList();
	/**
	 * Maps the single key "oil" to the same list object as oilRows, so in-place edits to oilRows
	 * show after notifyDataSetChanged().
	 */
	private LinkedHashMap oilMap;

	// 分析展示Web
	WebView chartWebView;
	WebView infoWebView;

	/**
	 * Builds the whole screen in order: area, buttons, cached labels, first price request, both
	 * web views, then the banner image options.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		bannerImage = (ImageView) findViewById(R.id.banner_image);

		// 获取地域和站点信息
		String statAreaCode = "";
		String statAreaName = "";
		if (ECardApplication.getInstance().getUserData() != null) {
			statAreaCode = ECardApplication.getInstance().getUserData().areaCode;
			statAreaName = ECardApplication.getInstance().getUserData().areaName;
		} else {
			statAreaCode = ECardApplication.getInstance().getCity().oilGrade;
			statAreaName = ECardApplication.getInstance().getCity().city;
		}

		// The third argument is false here, while the area picker passes true for the entry
		// matching the current area.
		currentArea = new StationFilter(statAreaCode, statAreaName, false);

		// 选择城市按钮
		areaButton = (TextView) findViewById(R.id.center_button);

		oilListView = (ListView) findViewById(R.id.list_view_oils);

		areaButton.setText(currentArea.city);
		// 是否选则地域控件
		if (ECardApplication.getInstance().isLoggedIn()) {
			// Logged-in users get no arrow because onClick() only opens the area list when nobody
			// is logged in.
			areaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		} else {
			Drawable img = getResources().getDrawable(R.drawable.arrow_n);
			areaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, img,
					null);
		}

		areaButton.setOnClickListener(this);

		otherOilName = (TextView) findViewById(R.id.others_name);
		oil101Name = (TextView) findViewById(R.id.oil_101_name);
		oil102Name = (TextView) findViewById(R.id.oil_102_name);

		otherOilPrice = (TextView) findViewById(R.id.others_value);
		oil101Price = (TextView) findViewById(R.id.oil_101_value);
		oil102Price = (TextView) findViewById(R.id.oil_102_value);

		// With a cached price JSON, the names appear at once and each price shows "-" until
		// loadOilState() or a later response fills it in. Later entries with a code other than
		// "101" or "102" overwrite the "other" label.
		String priceCache = PreferenceStore.getOilPrice();

		if (priceCache != null && !"".equals(priceCache)) {

			OilPriceArea data = new OilPriceArea();
			data.parseJson(priceCache);
			for (int i = 0; i < data.oilPrices.size(); i++) {
				if ("101".equals(data.oilPrices.get(i).oilCode)) {
					oil101Price.setText("-");
					oil101Name.setText(data.oilPrices.get(i).oilName);
				} else if ("102".equals(data.oilPrices.get(i).oilCode)) {
					oil102Price.setText("-");
					oil102Name.setText(data.oilPrices.get(i).oilName);
				} else {
					otherOilPrice.setText("-");
					otherOilName.setText(data.oilPrices.get(i).oilName);
				}
			}

		}
		
		FButton onlineStorageOilBtn = (FButton) findViewById(R.id.online_storage_oil_btn);
		onlineStorageOilBtn.setOnClickListener(this);

		FButton onlineSellOilBtn = (FButton) findViewById(R.id.online_sell_oil_btn);
		onlineSellOilBtn.setOnClickListener(this);
		

		// Runs after the price TextViews are bound, because updateOilPrices() may write to them
		// right away.
		loadOilState();

		initInfoWebView();

		chartWebView = (WebView) findViewById(R.id.wv_chart);
		// web设置，允许启动JavaScript使用帮助
		chartWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		// 网页启动JavaScript支持
		chartWebView.getSettings().setJavaScriptEnabled(true);
		// 自动下载加载图片
		chartWebView.getSettings().setLoadsImagesAutomatically(true);
		// 度适应屏幕
		chartWebView.getSettings().setUseWideViewPort(true);
		chartWebView.getSettings().setLoadWithOverviewMode(true);
		chartWebView.getSettings().setSupportZoom(true);
		// 排除缓存
		chartWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 页面获取焦点
		chartWebView.requestFocusFromTouch();
		// 加载框架网页
		chartWebView.setWebViewClient(new ChartWebViewClient(this));

		// The chart page gets the same area code that loadOilState() sends, so the chart and the
		// prices describe one area.
		String webpage = "https://charts.oilcard.example/charts/index.html?areaCode=";
		if (ECardApplication.getInstance().isLoggedIn()) {
			webpage += ECardApplication.getInstance().getUserData().areaCode;
		} else {
			webpage += ECardApplication.getInstance().getCity().oilGrade;
		}

		chartWebView.loadUrl(webpage);

		// 图片加载帮助器初始化
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_home_banner)
				.showImageForEmptyUri(R.drawable.bg_home_banner)
				.showImageOnFail(R.drawable.bg_home_banner).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).build();
		// Stored for the banner load in onResponse(); the banner drawable covers the loading,
		// empty-URL and failure cases, and results are cached in memory and on disk.
		imageOptions = options;
	}

	/**
	 * Sets up the info web view with the same settings as the chart view and loads a page bundled
	 * in the app's assets.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initInfoWebView() {

		infoWebView = (WebView) findViewById(R.id.info_web_view);

		infoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		infoWebView.getSettings().setJavaScriptEnabled(true);
		infoWebView.getSettings().setLoadsImagesAutomatically(true);
		infoWebView.getSettings().setUseWideViewPort(true);
		infoWebView.getSettings().setLoadWithOverviewMode(true);
		infoWebView.getSettings().setSupportZoom(true);

		infoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		infoWebView.requestFocusFromTouch();
		infoWebView.loadUrl("file:///android_asset/index.html");
	}

	/**
	 * Maps an oil code, after trimming, to the label used to find its row in oilRows. For example,
	 * " 102 " gives the data_three_diesel string, and any code other than "101" or "102" gives the
	 * page_caption_real_price string.
	 */
	private String oilLabel(String oilType) {
		String trim = oilType.trim();
		if (trim.equals("101")) {
			return getString(R.string.data_zero_diesel);
		} else if (trim.equals("102")) {
			return getString(R.string.data_three_diesel);
		}
		return getString(R.string.page_caption_real_price);
	}

	/**
	 * Rebuilds the three list rows from the cached price JSON, in the order other, "101", "102".
	 * Each row has six "&"-terminated fields: the name first, then five "--" placeholders that the
	 * oil-info response replaces.
	 */
	private void refreshOilList() {

		oilMap = new LinkedHashMap();
		String caption101 = null;
		String caption102 = null;
		String captionOthers = null;

		String priceCache = PreferenceStore.getOilPrice();

		if (priceCache != null && !"".equals(priceCache)) {
			OilPriceArea data = new OilPriceArea();
			data.parseJson(priceCache);

			for (int i = 0; i < data.oilPrices.size(); i++) {
				if ("101".equals(data.oilPrices.get(i).oilCode)) {
					// A code with no entry in the cache leaves its caption null.
					caption101 = String.format("%s&%s&%s&%s&%s&%s&",
							data.oilPrices.get(i).oilName, "--", "--", "--", "--",
							"--");
				} else if ("102".equals(data.oilPrices.get(i).oilCode)) {
					caption102 = String.format("%s&%s&%s&%s&%s&%s&",
							data.oilPrices.get(i).oilName, "--", "--", "--", "--",
							"--");
				} else {
					captionOthers = String.format("%s&%s&%s&%s&%s&%s&",
							data.oilPrices.get(i).oilName, "--", "--", "--", "--",
							"--");
				}
			}
		} else {
			// Without a cache, the "101" and "102" rows use "--" as the name, but the other row
			// uses an empty name.
			caption101 = String.format("%s&%s&%s&%s&%s&%s&", "--", "--", "--",
					"--", "--", "--");
			caption102 = String.format("%s&%s&%s&%s&%s&%s&", "--", "--", "--",
					"--", "--", "--");
			captionOthers = String.format("%s&%s&%s&%s&%s&%s&", "", "--", "--",
					"--", "--", "--");
		}

		// A new list is created on each call, so the map entry below and the adapter always point
		// at the list now held in oilRows.
		oilRows = new ArrayList();
		oilRows.add(captionOthers);
		oilRows.add(caption101);
		oilRows.add(caption102);

		oilMap.put("oil", oilRows);

		oilAdapter = new OilPriceListAdapter(this, this, oilMap);
		oilAdapter.setItems(oilMap);
		oilListView.setAdapter(oilAdapter);
	}

	/**
	 * Uses the cached prices only when they were stamped with today's date in "yyyy-MM-dd" form
	 * and belong to the area in use. In either case it then requests today's records for that
	 * area.
	 */
	private void loadOilState() {

		// 获取当前登录用户信息
		UserInfo userInfo = ECardApplication.getInstance().getUserData();

		String cacheAreaID = "";

		if (userInfo != null) {
			cacheAreaID = userInfo.areaCode;
		} else {
			cacheAreaID = ECardApplication.getInstance().getCity().oilGrade;
		}

		// 首页进默认读取数据
		// 用保存的东西先填充数据
		String priceCache = PreferenceStore.getOilPrice();

		if (priceCache != null && !"".equals(priceCache)) {
			// 先更新缓存里面的数据
			OilPriceArea data = new OilPriceArea();
			data.parseJson(priceCache);

			// The date comparison depends on onResponse() having stored priceDate with this same
			// "yyyy-MM-dd" format before caching.
			if (android.text.format.DateFormat.format("yyyy-MM-dd",
					Calendar.getInstance()).toString().equals(data.priceDate)) {
				if (cacheAreaID.equals(data.areaCode)) {

					updateOilPrices(data);
				}
			}
		}

		// Today's date is formatted again here rather than reused from above, so the two calls
		// could in principle straddle midnight.
		oilRecordTask = ApiRequests
				.getInstance()
				.queryAreaRecords(
						NewStorageAndSellOilManagerActivity.this,
						android.text.format.DateFormat.format("yyyy-MM-dd",
								Calendar.getInstance()).toString(), cacheAreaID,
						NewStorageAndSellOilManagerActivity.this);
	}

	/**
	 * Resets all three prices to "--" and then fills the codes present, each to two decimals. For
	 * example, 7.456 shows as "7.46", and a code missing from oils keeps "--".
	 */
	private void updateOilPrices(OilPriceArea oils) {
		oil101Price.setText("--");
		oil102Price.setText("--");
		otherOilPrice.setText("--");

		for (int i = 0; i < oils.oilPrices.size(); i++) {
			if ("101".equals(oils.oilPrices.get(i).oilCode)) {
				oil101Price.setText(String.format("%.2f",
						oils.oilPrices.get(i).price));
			} else if ("102".equals(oils.oilPrices.get(i).oilCode)) {
				oil102Price.setText(String.format("%.2f",
						oils.oilPrices.get(i).price));
			} else {
				otherOilPrice.setText(String.format("%.2f",
						oils.oilPrices.get(i).price));
			}
		}
	}

	/**
	 * Opens the area picker only for a non-empty list; position is -1 when no entry matches the
	 * current area.
	 */
	private void showAreaDialog(ArrayList areas, int position) {
		if (areas.size() > 0) {
			areaDialog = new AreaSelectDialog(
					NewStorageAndSellOilManagerActivity.this, null, areas,
					position);
			areaDialog.getWindow().setWindowAnimations(R.style.DialogWindowSide);
			areaDialog
					.setConfirmListener(new SellOilDialogListener(this));
			areaDialog.setCanceledOnTouchOutside(false);
			areaDialog.show();
		}
	}

	/**
	 * Does nothing until the area dialog has been created. A choice with the same oilGrade as the
	 * current area changes nothing.
	 */
	final void switchArea() {

		if (areaDialog != null) {
			StationFilter newAarea = areaDialog.getSelectedArea();
			if (!newAarea.oilGrade.equals(currentArea.oilGrade)) {
				currentArea = newAarea;
				areaButton.setText(currentArea.city);
				// Stores the new area app-wide, so a later loadOilState() for a user without user
				// data uses it through getCity().
				ECardApplication.getInstance().setCity(currentArea);

				oilRecordTask = ApiRequests
						.getInstance()
						.queryAreaRecords(
								NewStorageAndSellOilManagerActivity.this,
								android.text.format.DateFormat.format(
										"yyyy-MM-dd", Calendar.getInstance())
										.toString(), currentArea.oilGrade,
								NewStorageAndSellOilManagerActivity.this);

				// Points the chart at the new area so it matches the price request just sent.
				String webpage = "https://charts.oilcard.example/charts/index.html?areaCode="
						+ newAarea.oilGrade;

				if (chartWebView != null) {
					chartWebView.loadUrl(webpage);
				}
			}
		}
	}

	/**
	 * Replaces the action bar with a custom layout: a home icon on the left and a hidden right
	 * button and frame.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.bg_actionbar);
		mActionBar.setBackgroundDrawable(bg);
		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mCustomView = mInflater.inflate(R.layout.action_bar_common, null);
		leftButton = (ImageButton) mCustomView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.home_n));
		RippleView leftButtonContainer = (RippleView) mCustomView
				.findViewById(R.id.left_button_frame);
		// The left action runs when the ripple animation completes, not on the raw click.
		leftButtonContainer
				.setOnRippleCompleteListener(new ExitResultListener(this));

		rightButton = (ImageButton) mCustomView.findViewById(R.id.right_button);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightButtonContainer = (RippleView) mCustomView
				.findViewById(R.id.right_button_frame);
		rightButtonContainer.setVisibility(View.INVISIBLE);

		mActionBar.setCustomView(mCustomView);
		mActionBar.show();
	}

	/**
	 * Creates the loading dialog lazily on the first request status change and shows it;
	 * onResponse() hides it.
	 */
	@Override
	public void onStatusChanged(int taskId) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialogHelper(this);
		loadingDialog.setLoading(true);
	}

	/**
	 * Dispatches on the task id. Each branch checks errorCode 0 before parsing, and any other code
	 * shows the raw response text as a toast.
	 */
	@Override
	public void onResponse(int taskId, int errorCode, String response) {

		loadingDialog.setLoading(false);

		switch (taskId) {

		// 获取省下的所有油价信息数据
		case 25: {

			if (response != null) {
				try {
					if (errorCode == 0) {
						OilPriceArea oils = new OilPriceArea();
						oils.parseJson(response);
						// Stamps today's date before caching, which lets loadOilState() reuse this
						// cache for the rest of the day in the same area.
						oils.priceDate = android.text.format.DateFormat
								.format("yyyy-MM-dd", Calendar.getInstance())
								.toString();

						updateOilPrices(oils);

						// 缓存油价的内容
						PreferenceStore.setOilPrice(oils.toString());
						PreferenceStore.commitChanges();

						// Rebuilds the list from the cache just written, so the row names match
						// the new price data before the oil-info rows overwrite them.
						refreshOilList();

						// The banner request is chained here, so it is only sent after a
						// successful price response.
						storeOilTask = ApiRequests.getInstance().queryAds(
								NewStorageAndSellOilManagerActivity.this, this,
								"1");
					} else {
						ToastUtils.show(NewStorageAndSellOilManagerActivity.this,
								response);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			break;
		}

			// 加载油品信息列表
		case 32: {

			try {

				JSONObject obj = new JSONObject(response);

				if (errorCode == 0) {

					JSONArray oils = obj.getJSONArray("oilManageInfo");
					int size = oils.length();

					if (size > 0) {

						for (int i = 0; i < size; i++) {
							ProductSpec spec = new ProductSpec();
							JSONObject oil = oils.getJSONObject(i);

							// Fields of ProductSpec are filled as they stand: name holds oilCode,
							// type holds oilName, length holds price, weight holds costPrice,
							// price holds oilTotalNumber, width holds assets and height holds
							// profitAndLoss.
							spec.name = oil.getString("oilCode");
							spec.type = oil.getString("oilName");
							spec.length = (float) oil.getDouble("price");
							spec.weight = (float) oil.getDouble("costPrice");
							spec.price = oil.getDouble("oilTotalNumber");

							spec.width = (float) oil.getDouble("assets");
							spec.height = (float) oil.getDouble("profitAndLoss");

							// Only entries with oilTotalNumber above zero replace a row; the
							// others keep their "--" placeholders.
							if (spec.price > 0) {
								String price = String.format("%.2f", spec.price);
								String costPrice = String
										.format("%.2f", spec.weight);
								String oilPrice = String
										.format("%.2f", spec.length);
								String assets = String.format("%.2f",
										spec.width);
								String profit = String.format("%.2f",
										spec.height);
								// The row is name, oilTotalNumber, costPrice, price, assets and
								// profitAndLoss, each to two decimals. For example, code "101"
								// with total 50 gives a row starting with the category name
								// followed by "&50.00&".
								String data = String.format(
										"%s&%s&%s&%s&%s&%s&",
										CommonUtil.getOilCategoryName(spec.name), price,
										costPrice, oilPrice, assets, profit);

								// Replaces every row whose text contains the label from oilLabel()
								// for this code, matching rows by the name written in
								// refreshOilList().
								for (int j = 0; j < oilRows.size(); j++) {
									if (oilRows.get(j).toString()
											.contains(oilLabel(spec.name))) {
										oilRows.set(j, data);
									}
								}

							}

						}

						// The rows were changed in place inside the list that oilMap holds, so
						// resetting the items and notifying is enough to redraw.
						oilAdapter.setItems(oilMap);
						oilAdapter.notifyDataSetChanged();

					}

				} else {
					ToastUtils.show(NewStorageAndSellOilManagerActivity.this,
							response);
				}

				break;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 解析失败时继续执行下一分支
		}

		case 108: {

			try {
				JSONObject obj = new JSONObject(response);

				if (errorCode == 0) {
					// A null showUrl or eventShowUrl becomes an empty string, so the comparisons
					// below never see null.
					String showUrl = "";

					if (!obj.isNull("showUrl")) {
						showUrl = obj.getString("showUrl");
					}

					String eventShowUrl = "";
					if (!obj.isNull("eventShowUrl")) {
						eventShowUrl = obj.getString("eventShowUrl");
					}

					// prefShowUrl is read once, before the first-time store below. On a first run
					// with an empty preference and a non-empty showUrl, the two still differ, so
					// the image loads.
					String prefShowUrl = PreferenceStore.getAdvertisementUrl2();

					// Image url 首次赋值
					if ("".equals(prefShowUrl) || prefShowUrl.isEmpty()) {
						PreferenceStore.setAdvertisementUrl2(showUrl);
						PreferenceStore.commitChanges();
					}

					// url不为空且与缓存不同时获取图片
					if (!showUrl.equals(prefShowUrl)
							&& (!showUrl.isEmpty() || !"".equals(showUrl))) {
						PreferenceStore.setAdvertisementUrl2(showUrl);
						PreferenceStore.commitChanges();
						// do loading image and cache
						ImageLoader
								.getInstance()
								.displayImage(showUrl, bannerImage, imageOptions,
										new AdvertisementLoadListener(this,
												eventShowUrl));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

		// 查询地区站点
		case 64: {
			if (response != null) {
				try {
					if (errorCode == 0) {
						JSONObject obj = new JSONObject(response);
						JSONArray arr = obj.getJSONArray("areaDtoList");
						ArrayList areas = new ArrayList();
						int selectedPosition = -1;

						// Marks the station whose areaCode equals the current oilGrade as selected
						// and remembers its index for the dialog.
						for (int i = 0; i < arr.length(); i++) {
							JSONObject station = arr.getJSONObject(i);
							if (currentArea.oilGrade
									.equals(station.getString("areaCode"))) {

								areas.add(new StationFilter(station
										.getString("areaCode"), station
										.getString("areaName"), true));
								selectedPosition = i;

							} else {
								areas.add(new StationFilter(station
										.getString("areaCode"), station
										.getString("areaName"), false));
							}
						}

						// An empty station list opens no dialog.
						showAreaDialog(areas, selectedPosition);
					} else {
						ToastUtils.show(NewStorageAndSellOilManagerActivity.this,
								response);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Failures get no handling here, so the loading dialog stays as last set.
	 */
	@Override
	public void onFailure(int errorCode) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// This assumes getUserData() is not null, meaning a user is logged in, when a result comes
		// back.
		userToken = ECardApplication.getInstance().getUserData().accountId;

		// An empty accountId sends the user to the login screen; this activity stays open.
		if (userToken.isEmpty()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Routes the area button and the two service buttons. Users who are not logged in go to login
	 * with a target page, and this activity finishes.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;

		switch (view.getId()) {

		// 选择区域
		case R.id.center_button:
			// 读取地区封表数据加载到界面显示
			if (!ECardApplication.getInstance().isLoggedIn()) {
				// The area list is only requested when nobody is logged in; logged-in users keep
				// their own area.
				areaListTask = ApiRequests.getInstance().queryNotice(
						NewStorageAndSellOilManagerActivity.this, this);
			}
			break;

		// 在线储油服务
		case R.id.online_storage_oil_btn:

			// Users whose userType is "3" are stopped with a toast for both storage and selling.
			if (ECardApplication.getInstance().isLoggedIn()) {
				// 集团用户不能储油
				if (ECardApplication.getInstance().getUserData().userType.equals("3")) {
					Toast.makeText(this, "集团用户不能储油!", Toast.LENGTH_SHORT).show();
				} else {
					intent = new Intent(this, OnlineStorageOilActivity.class);
					startActivity(intent);
				}

			} else {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("enum",
						PageTarget.OnlineStorageOilActivity);
				startActivity(intent);
				this.finish();
			}

			break;

		// 在线售油服务
		case R.id.online_sell_oil_btn:

			if (ECardApplication.getInstance().isLoggedIn()) {
				// 集团用户不能售油
				if (ECardApplication.getInstance().getUserData().userType.equals("3")) {
					Toast.makeText(this, "集团用户不能售油!", Toast.LENGTH_SHORT).show();
				} else {

					// Only bindCardFlag "0" may sell; any other value shows the bind-card prompt.
					if (ECardApplication.getInstance().getUserData().bindCardFlag.equals("0")) {
						// 进入售油逻辑
						intent = new Intent(this, OnlineSellOilActivity.class);
						startActivity(intent);
					} else {
						// Selling requires bindCardFlag "0"; any other value offers to bind a bank
						// card through this dialog.
						MessageDialog2 dialog = new MessageDialog2(
								NewStorageAndSellOilManagerActivity.this, "提示",
								"您尚未绑定银行卡，无法进行加油交易。请先绑定一张银联卡作为收款账户。", "取消", "绑定银行卡");
						dialog.setCanceledOnTouchOutside(false);
						dialog.getWindow().setWindowAnimations(R.style.DialogWindowSide);
						dialog.setConfirmListener(new BindBankCardDialogListener(this));
						dialog.show();
					}

				}
			} else {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("enum", PageTarget.OnlineSellOilActivity);
				startActivity(intent);
				this.finish();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * The layout must be set before initViews(), which looks up every view by id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_manager);

		// Activity初始化，初始化信息
		initViews();

	}

	/**
	 * Cancels any running request tasks so no response reaches this destroyed activity, then hides
	 * the loading dialog and destroys both web views before calling super.
	 */
	@Override
	protected void onDestroy() {
		if (oilRecordTask != null && !oilRecordTask.isCancelled())
			oilRecordTask.cancel(true);

		if (areaListTask != null && !areaListTask.isCancelled())
			areaListTask.cancel(true);

		if (accountTask != null && !accountTask.isCancelled())
			accountTask.cancel(true);

		if (storeOilTask != null && !storeOilTask.isCancelled())
			storeOilTask.cancel(true);

		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}

		if (chartWebView != null) {
			chartWebView.destroyDrawingCache();
			chartWebView.destroy();
		}

		if (infoWebView != null) {
			infoWebView.destroyDrawingCache();
			infoWebView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {

		// Refreshes card info on each resume for logged-in users, using userToken as last set by
		// onActivityResult().
		if (ECardApplication.getInstance().isLoggedIn()) {
			accountTask = ApiRequests.getInstance().queryCardInfo(
					NewStorageAndSellOilManagerActivity.this, userToken, this);
		}

		// 是否选则地域控件
		if (ECardApplication.getInstance().isLoggedIn()) {
			areaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			areaButton.setText(ECardApplication.getInstance().getUserData().areaName);
		} else {
			Drawable img = getResources().getDrawable(R.drawable.arrow_n);
			areaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, img,
					null);
		}

		// The area label is updated from the user's data on each resume, so a login made in
		// another screen shows here without recreating the activity.
		super.onResume();
	}
}
