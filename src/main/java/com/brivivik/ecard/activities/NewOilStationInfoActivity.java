/*
 * Shows one station passed in under "nearinfo": its name, address, a distance value and three
 * price lines, plus two WebViews, one with a bundled asset page and one with the station's
 * description used as a URL. If a price list is cached, its fuel names label the price lines.
 * Every way out reports result 10001 to the caller: the navigation button adds longitude,
 * latitude, title and isNav "nav", while the back button, the action-bar back and the back key all
 * add isNav "nonav".
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;
import com.brivivik.ecard.widget.OnRippleCompleteListener;

//加油站信息
public class NewOilStationInfoActivity extends ActivityBase implements View.OnClickListener  {
	/**
	 * Read from the intent in onCreate; it must be set before initViews, which dereferences it.
	 */
	private NearInfo nearInfo;
	/**
	 * Both views are created in initViews and destroyed in onDestroy.
	 */
	WebView navWebView, indexWebView;
	private FButton backButton;
	/**
	 * Enables JavaScript and its window opening, fits wide pages to the screen with zoom, and uses
	 * LOAD_NO_CACHE so the page is always fetched from the network; OilWebViewClient handles this
	 * view's page loads.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadNavigationPage(String url) {
    	navWebView = (WebView) this.findViewById(R.id.wv_oil_station_info);
		navWebView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		navWebView.getSettings().setJavaScriptEnabled(true);
		navWebView.getSettings().setLoadsImagesAutomatically(true);
		navWebView.getSettings().setUseWideViewPort(true);
		navWebView.getSettings().setLoadWithOverviewMode(true);
		navWebView.getSettings().setSupportZoom(true);
		navWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		navWebView.requestFocusFromTouch();
		navWebView.setWebViewClient(new OilWebViewClient(this));
		navWebView.loadUrl(url);
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_near_station);
		titleText.setText(nearInfo.getName());

		TextView stationAddress = (TextView) findViewById(R.id.tv_near_address);
		stationAddress.setText(nearInfo.getAddress());

		TextView stationDistance = (TextView) findViewById(R.id.tv_near_distance);
		stationDistance
				.setText(nearInfo.getType() + "m");

		FButton navButton = (FButton) findViewById(R.id.bt_near_nav);
		navButton.setOnClickListener(this);
		
		TextView otherFuelPrice = (TextView) findViewById(R.id.tv_other_fuel);
		// Each price line first gets a fixed prefix, which is replaced below by the cached fuel
		// name whenever a price list is stored.
		otherFuelPrice.setText("0#:  " + String.format("%.2f", nearInfo.getOriginLongitude()));

		TextView fuel93Price = (TextView) findViewById(R.id.tv_fuel_93);
		fuel93Price.setText("93#:  " + String.format("%.2f", nearInfo.getOriginLatitude()));

		TextView fuel0Price = (TextView) findViewById(R.id.tv_fuel_0);
		fuel0Price.setText("0#:  " + String.format("%.2f", nearInfo.getDistance()));
		String oil = PreferenceStore.getOilPrice();
		if(oil!=null&&!"".equals(oil)){
			OilPriceArea priceArea = new OilPriceArea();
			priceArea.parseJson(oil);
			// Codes "101" and "102" relabel the second and third lines, and every other code
			// relabels the first, so the last such entry wins; the number in each line always
			// comes from the station.
			for(int i=0;i<priceArea.oilPrices.size();i++){
				
				if ("101".equals(priceArea.oilPrices.get(i).oilCode)) {  //93
					fuel93Price.setText(priceArea.oilPrices.get(i).oilName+" "+String.format("%.2f", nearInfo.getOriginLatitude()));
				} else if ("102".equals(priceArea.oilPrices.get(i).oilCode)) {  //0
					fuel0Price.setText(priceArea.oilPrices.get(i).oilName+" "+String.format("%.2f", nearInfo.getDistance()));
				} else {
					otherFuelPrice.setText(priceArea.oilPrices.get(i).oilName+" "+String.format("%.2f", nearInfo.getOriginLongitude()));
				}
			}
		}
		// Kept in a field because onBackPressed clicks it.
		backButton = (FButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		// The bundled page loads first, then the station's description string is loaded as the
		// navigation URL.
		loadIndexPage();
		loadNavigationPage(nearInfo.getDescription());
	}
	
	/**
	 * Uses the same settings as loadNavigationPage but loads the bundled index.html from assets
	 * and sets no WebViewClient.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadIndexPage() {
    	indexWebView = (WebView) this.findViewById(R.id.wv_index);
		indexWebView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		indexWebView.getSettings().setJavaScriptEnabled(true);
		indexWebView.getSettings().setLoadsImagesAutomatically(true);
		indexWebView.getSettings().setUseWideViewPort(true);
		indexWebView.getSettings().setLoadWithOverviewMode(true);
		indexWebView.getSettings().setSupportZoom(true);
		indexWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		indexWebView.requestFocusFromTouch();
		indexWebView.loadUrl("file:///android_asset/index.html");
	}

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
		// Reports "nonav" with 10001, the same result as the on-screen back button, so the list
		// page stays open.
		leftRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
			@Override
			public void onRippleComplete(RippleView rippleView) {
				Intent intent = new Intent();
				intent.putExtra("isNav", "nonav");
				setResult(10001, intent);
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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oilstation_info); 
		nearInfo = getIntent().getParcelableExtra("nearinfo");

		initActionBar();
		initViews();
	}

	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	/**
	 * The null checks cover the case where the views were never created; both are destroyed before
	 * super.
	 */
	@Override
	protected void onDestroy() {
		if (navWebView != null) {
			navWebView.destroyDrawingCache();
			navWebView.destroy();
		}
		if (indexWebView != null) {
			indexWebView.destroyDrawingCache();
			indexWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Routes the back key through the back button so the caller gets "nonav" with 10001 rather
		// than a cancellation.
		backButton.performClick();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The list page forwards this intent to its own caller unchanged, so these extras carry
		// the navigation target.
		case R.id.bt_near_nav:
			intent.putExtra("longitude", nearInfo.getLongitude());
			intent.putExtra("latitude", nearInfo.getLatitude());
			intent.putExtra("title", nearInfo.getName());
			intent.putExtra("isNav", "nav");
			setResult(10001, intent);
			finish();
			break;
		case R.id.back_button:
			intent.putExtra("isNav", "nonav");
			setResult(10001, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
