/*
 * Drives the home screen: a three-image banner carousel with dot indicators, a fuel-price panel
 * for the user's area and a six-entry menu grid. On each resume it shows today's cached prices for
 * the current area if present, then requests fresh ones. onStatusChanged opens a loading dialog,
 * and onResponse, under request code 25, parses, shows and caches the reply. Picking a new region
 * is only offered when logged out; the choice comes back through onActivityResult under request
 * code 100 and reissues the price query. Menu clicks are routed by grid position, and initViews
 * starts a background thread with MainAutoScrollRunnable while advanceBanner steps bannerIndex
 * with a five-second pause.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.BuyOilCard1Activity;
import com.brivivik.ecard.activities.DiscountActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LineOilActivity;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.OilPricesQueryActivity;
import com.brivivik.ecard.activities.OnlineSellOilActivity;
import com.brivivik.ecard.activities.OnlineStorageOilActivity;
import com.brivivik.ecard.activities.RegisterActivity;
import com.brivivik.ecard.activities.SelectRegionActivity;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MainFragment extends FragmentBase implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResponseListener {

	private GridView menuGrid;
	private TextView dieselPriceView;
	private TextView gasoline93View;
	private TextView gasoline97View;
	private TextView dieselPriceLabel;
	private TextView price101View;
	private TextView price102View;

	private TextView regionNameView;
	private TextView oilPricesLink;

	private LoadingDialogHelper loadingDialog;

	/**
	 * Latest price query; each refresh or region change replaces it, and onDestroy cancels only
	 * this one.
	 */
	SessionRequestTask priceTask;

	/**
	 * Current area; its oilGrade carries the area code used for price queries and is compared when
	 * the region changes.
	 */
	private StationFilter region;

	ViewPager bannerPager;
	/**
	 * One dot per banner image; the array length is also where bannerIndex wraps.
	 */
	ImageView[] indicators = null;

	private ImageView indicator = null;
	/**
	 * Banner position from 0 to indicators.length - 1, wrapped by advanceBanner.
	 */
	AtomicInteger bannerIndex = new AtomicInteger(0);
	boolean autoPlay = true;

	final Handler bannerHandler = new MainPageHandler(this);

	@Override
	public void onStatusChanged(int status) {
		// Any previous dialog is hidden and replaced, so only the newest query's dialog stays
		// open; cancelling it goes to MainTaskCancelListener.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
		}
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setOnCancelListener(new MainTaskCancelListener(this));
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int resultCode, String response) {
		// The dialog is hidden first, for every request code.
		loadingDialog.setLoading(false);
		OilPriceArea priceRecord = null;
		switch (requestCode) {
		case 25:
			if (response != null) {
				try {
					if (resultCode == 0) {
						priceRecord = new OilPriceArea();
						priceRecord.parseJson(response);
						// The reply is stamped with today's date so refreshPrices can tell whether
						// the cached copy is from today.
						priceRecord.priceDate = android.text.format.DateFormat.format(
								"yyyy-MM-dd", Calendar.getInstance()).toString();
						showPrices(priceRecord);

						// The cache holds priceRecord.toString(), which refreshPrices feeds back
						// into parseJson, so that string must stay in a form parseJson reads.
						PreferenceStore.setOilPrice(priceRecord.toString());
						PreferenceStore.commitChanges();
					} else {
						ToastUtils.show(getActivity(), response);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

	private void showPrices(OilPriceArea priceRecord) {
		regionNameView.setText(priceRecord.areaName);
		// Codes "101" and "102" fill their own views and every other code goes to
		// dieselPriceLabel, so with several other codes the last one shows. Each price is rounded
		// to two places, so "7.456" shows 7.46. A non-numeric price makes Double.valueOf throw.
		for (int i = 0; i < priceRecord.oilPrices.size(); i++) {
			if ("101".equals(priceRecord.oilPrices.get(i).oilCode)) {
				price101View.setText(String.format("%.2f",
						Double.valueOf(priceRecord.oilPrices.get(i).price)));
			} else if ("102".equals(priceRecord.oilPrices.get(i).oilCode)) {
				price102View.setText(String.format("%.2f",
						Double.valueOf(priceRecord.oilPrices.get(i).price)));
			} else {
				dieselPriceLabel.setText(String.format("%.2f",
						Double.valueOf(priceRecord.oilPrices.get(i).price)));
			}
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters because onItemClick switches on grid position: 0 is join, 1 storage, 2
		// line oil, 3 sell, 4 card purchase and 5 queries. Moving an entry changes which login
		// check it gets.
		MainMenuAdapter adapter = new MainMenuAdapter(this, getActivity());
		adapter.add(new MainMenuItem(this, R.string.label_join,
				R.drawable.main_menu_join, new Intent(getActivity(),
						RegisterActivity.class)));
		adapter.add(new MainMenuItem(this, R.string.label_online_storage_oil,
				R.drawable.main_menu_buy_oil, new Intent(getActivity(),
						OnlineStorageOilActivity.class)));
		adapter.add(new MainMenuItem(this, R.string.label_read_line_oil,
				R.drawable.main_menu_read_out_line_oil, new Intent(
						getActivity(), LineOilActivity.class)));
		adapter.add(new MainMenuItem(this, R.string.label_online_sell_oil,
				R.drawable.main_menu_online_sell, new Intent(getActivity(),
						OnlineSellOilActivity.class)));
		adapter.add(new MainMenuItem(this, R.string.label_buy_oil_card,
				R.drawable.main_menu_buy_oil_card, new Intent(getActivity(),
						BuyOilCard1Activity.class)));
		adapter.add(new MainMenuItem(this, R.string.label_queries,
				R.drawable.main_menu_query, new Intent(getActivity(),
						DiscountActivity.class)));
		menuGrid.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is handled; data is assumed non-null and to carry a dataRegion extra.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				StationFilter dataRegion = (StationFilter) data
						.getSerializableExtra("dataRegion");
				// The query is reissued only when the area code differs from the current one; the
				// new region is also stored app-wide through setCity.
				if (!dataRegion.oilGrade.equals(this.region.oilGrade)) {
					this.region = dataRegion;
					regionNameView.setText(region.city);

					ECardApplication.getInstance().setCity(region);
					priceTask = ApiRequests.getInstance().queryAreaRecords(
							getActivity(),
							android.text.format.DateFormat.format("yyyy-MM-dd",
									Calendar.getInstance()).toString(),
							this.region.oilGrade, this);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.query_oil_prices_link:
			intent = new Intent(getActivity(), OilPricesQueryActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.region_name_view:
			// Region picking is offered only to logged-out users, matching the arrow shown in
			// initViews and onResume; startActivityFromFragment with 100 routes the result back to
			// onActivityResult here.
			if (!ECardApplication.getInstance().isLoggedIn()) {
				intent = new Intent(getActivity(), SelectRegionActivity.class);
				intent.putExtra("dataRegion", region);
				getActivity().startActivityFromFragment(this, intent, 100);
			}
			break;
		case R.id.btGo:
			FragmentManager fm = getActivity().getSupportFragmentManager();
			Fragment fragment = new FindPasswordSecondFragment();
			// Replaces the content container with FindPasswordSecondFragment and names the
			// back-stack entry by this fragment's toString, so Back returns here.
			fm.beginTransaction()
					.replace(R.id.content_view, fragment)
					.addToBackStack(this.toString())
					.commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		UserInfo userData = ECardApplication.getInstance().getUserData();
		String code;
		String city;
		// Logged-in users take the area code and name from their profile; otherwise the app-wide
		// selected city supplies them.
		if (userData != null) {
			code = userData.areaCode;
			city = userData.areaName;
		} else {
			code = ECardApplication.getInstance().getCity().oilGrade;
			city = ECardApplication.getInstance().getCity().city;
		}
		region = new StationFilter(code, city, false);

		// 轮播
		bannerPager = (ViewPager) view.findViewById(R.id.view_pager);
		ViewGroup group = (ViewGroup) view.findViewById(R.id.viewGroup);
		List<ImageView> views = new ArrayList<ImageView>();

		ImageView img = new ImageView(getActivity());
		img.setBackgroundResource(R.drawable.ad_cover_1);
		views.add(img);

		img = new ImageView(getActivity());
		img.setBackgroundResource(R.drawable.ad_cover_2);
		views.add(img);

		img = new ImageView(getActivity());
		img.setBackgroundResource(R.drawable.ad_cover_3);
		views.add(img);

		// Each image gets one 15×15 px dot, and only the first dot is marked selected, matching
		// the first page.
		indicators = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			indicator = new ImageView(getActivity());
			indicator.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			indicators[i] = indicator;

			if (i == 0) {
				indicators[i].setImageResource(R.drawable.indicator_select);
			} else {
				indicators[i].setImageResource((R.drawable.indicator));
			}
			group.addView(indicators[i]);
		}

		bannerPager.setAdapter(new MainPagerAdapter(this, views));
		bannerPager.setOnPageChangeListener(new MainPageChangeListener(this));
		bannerPager.setOnTouchListener(new MainPageTouchListener(this));

		regionNameView = (TextView) view.findViewById(R.id.region_name_view);
		// The right arrow appears only when logged out, since only then does a click on the region
		// open the picker.
		if (ECardApplication.getInstance().isLoggedIn()) {
			regionNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else {
			Drawable rigthDrawable = getResources().getDrawable(
					R.drawable.ic_arrow_right);
			regionNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					rigthDrawable, null);
		}
		regionNameView.setOnClickListener(this);
		dieselPriceView = (TextView) view.findViewById(R.id.price_diesel_view);
		gasoline93View = (TextView) view.findViewById(R.id.price_93_view);
		gasoline97View = (TextView) view.findViewById(R.id.price_97_view);
		dieselPriceLabel = (TextView) view.findViewById(R.id.price_diesel_label);
		price101View = (TextView) view.findViewById(R.id.price_101_view);
		price102View = (TextView) view.findViewById(R.id.price_102_view);
		oilPricesLink = (TextView) view
				.findViewById(R.id.query_oil_prices_link);

		menuGrid = (GridView) view.findViewById(R.id.menu_grid);
		int itemHeight = getActivity().getResources().getDimensionPixelOffset(
				R.dimen.main_menu_item_height);
		int csHeight = getActivity().getResources().getDimensionPixelOffset(
				R.dimen.main_menu_cs_height);
		int vsHeight = getActivity().getResources().getDimensionPixelOffset(
				R.dimen.main_menu_vs_height);

		// Height for two rows of items; for example, item 100 px, cs 10 px and vs 20 px give 3*20
		// + 2*10 + 2*100 = 280 px.
		menuGrid.getLayoutParams().height = vsHeight * 3 + csHeight * 2
				+ itemHeight * 2;

		menuGrid.setOnItemClickListener(this);

		oilPricesLink.setOnClickListener(this);

		// Captions go into dieselPriceView, gasoline93View and gasoline97View; dieselPriceLabel,
		// price101View and price102View hold the prices and show "-" until showPrices fills them.
		dieselPriceView.setText("0柴油");
		dieselPriceLabel.setText("-");

		gasoline93View.setText("93汽油");

		price101View.setText("-");

		gasoline97View.setText("97汽油");

		price102View.setText("-");

		// A new auto-scroll thread is started each time the view is created.
		Thread t = new Thread(new MainAutoScrollRunnable(this));
		t.start();
	}

	final void advanceBanner() {
		// Increments, then wraps: with three dots, index 2 becomes 3, which exceeds 2, so it
		// resets to 0.
		bannerIndex.incrementAndGet();
		if (bannerIndex.get() > (indicators.length - 1)) {
			bannerIndex.set(0);
		}
		try {
			// Each call blocks for five seconds, pacing one banner step; an interrupt just ends
			// the wait early.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MainMenuAdapter adapter = (MainMenuAdapter) parent.getAdapter();

		// Positions 1 and 2 need login and otherwise open LoginActivity; 5 always opens
		// LoginActivity instead of its item's intent; 0 and 4 open their item's intent directly.
		switch (position) {
		case 1:
			if (ECardApplication.getInstance().isLoggedIn()) {
				Intent intent = new Intent(getActivity(),
						OnlineStorageOilActivity.class);
				getActivity().startActivity(intent);
			} else {
				Intent inte = new Intent(getActivity(), LoginActivity.class);
				startActivity(inte);
			}
			break;

		case 2:
			if (ECardApplication.getInstance().isLoggedIn()) {
				startActivity(adapter.getItem(position).intent);
			} else {
				Intent inte = new Intent(getActivity(), LoginActivity.class);
				startActivity(inte);
			}
			break;
		case 5: {
			Intent inte = new Intent(getActivity(), LoginActivity.class);
			startActivity(inte);
			break;
		}
		case 3:
			if (ECardApplication.getInstance().isLoggedIn()) {
				// bindCardFlag "0" opens selling, and any other value shows a dialog whose confirm
				// button goes to MainBankCardClickListener; logged-in user data must be non-null
				// here.
				if (ECardApplication.getInstance().getUserData().bindCardFlag.equals("0")) {
					Intent intent = new Intent(getActivity(),
							OnlineSellOilActivity.class);
					getActivity().startActivity(intent);
				} else {
					MessageDialog2 dialog = new MessageDialog2(getActivity(),
							"提示", "您尚未绑定银行卡，无法进行加油交易。请先绑定一张银联卡作为收款账户。", "取消",
							"绑定银行卡");
					dialog.setConfirmListener(new MainBankCardClickListener(this));
					dialog.show();
				}
			} else {
				Intent inte = new Intent(getActivity(), LoginActivity.class);
				startActivity(inte);
			}
			break;
		default:
			getActivity().startActivity(adapter.getItem(position).intent);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only the latest price task can be cancelled here; the dialog is then hidden and dropped.
		if (priceTask != null && !priceTask.isCancelled()) {
			priceTask.cancel(true);
		}

		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onResume() {
		// Prices are refreshed on every resume, and the arrow is updated afterwards in case the
		// login state changed in another screen.
		refreshPrices();
		if (ECardApplication.getInstance().isLoggedIn()) {
			regionNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else {
			Drawable rigthDrawable = getResources().getDrawable(
					R.drawable.ic_arrow_right);
			regionNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					rigthDrawable, null);
		}
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void refreshPrices() {
		UserInfo userData = ECardApplication.getInstance().getUserData();
		String code;
		if (userData != null) {
			code = userData.areaCode;
		} else {
			code = ECardApplication.getInstance().getCity().oilGrade;
		}

		String cacheStr = PreferenceStore.getOilPrice();
		// Cached prices are shown only if present, dated today and for the same area code;
		// otherwise the panel keeps its previous values.
		if (cacheStr != null && !"".equals(cacheStr)) {
			OilPriceArea priceRecord = new OilPriceArea();
			priceRecord.parseJson(cacheStr);
			if (android.text.format.DateFormat.format("yyyy-MM-dd",
					Calendar.getInstance()).toString().equals(priceRecord.priceDate)) {
				if (code.equals(priceRecord.areaCode)) {
					showPrices(priceRecord);
				}
			}
		}

		// A fresh query is issued every time, even after a valid cache was shown, and its reply
		// overwrites both the panel and the cache in onResponse.
		priceTask = ApiRequests.getInstance().queryAreaRecords(getActivity(),
				android.text.format.DateFormat.format("yyyy-MM-dd",
						Calendar.getInstance()).toString(), code, this);
	}

}
