package com.brivivik.ecard.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 活动页面：页面到了换下本地的加载页。
 */
class WebViewAdvertisementWebViewClient extends WebViewClient {

	final WebViewAdvertisementActivity activity;

	WebViewAdvertisementWebViewClient(WebViewAdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.assetWebView.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

}
