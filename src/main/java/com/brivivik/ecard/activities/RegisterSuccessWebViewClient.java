package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The register-success page: shows the waiting dialog while it loads; once the page has arrived,
 * it takes the place of the local loading page.
 */
class RegisterSuccessWebViewClient extends WebViewClient {
	final RegisterSuccessActivity activity;

	RegisterSuccessWebViewClient(RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		activity.assetWebView.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
