/*
 * Shows a page whose address comes from the launching intent, next to a second web view that holds
 * the bundled index.html. onCreate reads the address from the "eventshowurl" extra and then sets
 * up the asset view before the ad view; the ad view's client is WebViewAdvertisementWebViewClient.
 * Both views run JavaScript with caching off and a single-column layout. onDestroy destroys both
 * views after the base class teardown.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.RippleView;

public class WebViewAdvertisementActivity extends ActivityBase {

	private String url;

	WebView adWebView;

	WebView assetWebView;

	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.bg_title_bar));
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customNav = li.inflate(R.layout.layout_widget_actionbar, null);
		leftButton = (ImageButton) customNav
				.findViewById(R.id.actionbar_btn_left);
		leftButton.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_btn_back));
		RippleView leftNav = (RippleView) customNav
				.findViewById(R.id.rp_actionbar_left);
		leftNav.setOnRippleCompleteListener(new WebViewAdvertisementBackListener(this));
		rightButton = (ImageButton) customNav
				.findViewById(R.id.actionbar_btn_right);
		// The right button and its container are made invisible, which keeps their space, so the
		// custom bar's layout does not shift.
		rightButton.setVisibility(View.INVISIBLE);
		View rightNav = customNav.findViewById(R.id.rp_actionbar_right);
		rightNav.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customNav);
		actionBar.show();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadAssetPage() {
		assetWebView = (WebView) findViewById(R.id.ad_loading);
		assetWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		assetWebView.getSettings().setJavaScriptEnabled(true);
		assetWebView.getSettings().setLoadsImagesAutomatically(true);
		assetWebView.getSettings().setUseWideViewPort(true);
		assetWebView.getSettings().setLoadWithOverviewMode(true);
		assetWebView.getSettings().setSupportZoom(true);
		// SINGLE_COLUMN fits the page content into the width of the view.
		assetWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		assetWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		assetWebView.requestFocusFromTouch();
		assetWebView.loadUrl("file:///android_asset/index.html");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupAdWebView() {
		adWebView = (WebView) findViewById(R.id.ad_webview);
		adWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.getSettings().setLoadsImagesAutomatically(true);
		adWebView.getSettings().setUseWideViewPort(true);
		adWebView.getSettings().setLoadWithOverviewMode(true);
		adWebView.getSettings().setSupportZoom(true);
		adWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		adWebView.requestFocusFromTouch();
		adWebView.setWebViewClient(new WebViewAdvertisementWebViewClient(this));
		adWebView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_advertisement);
		Intent intent = getIntent();
		// The extra must be read before setupAdWebView runs, because that method loads url.
		if (intent.hasExtra("eventshowurl")) {
			url = intent.getStringExtra("eventshowurl");
		}
		loadAssetPage();
		setupAdWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each web view is destroyed only if findViewById found it during onCreate.
		if (adWebView != null) {
			adWebView.destroyDrawingCache();
			adWebView.destroy();
		}
		if (assetWebView != null) {
			assetWebView.destroyDrawingCache();
			assetWebView.destroy();
		}
	}
}
