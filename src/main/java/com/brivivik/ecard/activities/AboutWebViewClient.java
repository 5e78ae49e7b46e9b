/*
 * Drives the about screen's loading dialog from WebView page events: the dialog is shown when a
 * page starts loading and hidden when the page finishes or a load error is reported, so a failed
 * load does not leave it on screen.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
	final AboutActivity activity;

	AboutWebViewClient(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.setLoading(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingDialog.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.loadingDialog.setLoading(false);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
