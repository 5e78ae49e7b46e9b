package com.brivivik.ecard.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The promotion page: once the page has arrived, it takes the place of the local loading page.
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
