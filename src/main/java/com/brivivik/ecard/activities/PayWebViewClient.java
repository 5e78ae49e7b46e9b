/*
 * Mirrors the pay web view's page loading onto the activity's loading dialog: the dialog is shown
 * when a page starts and hidden when the page finishes or reports an error. Every call checks the
 * dialog for null, so page events arriving before the dialog exists are simply ignored.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final PayActivity activity;

	PayWebViewClient(final PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// SSL errors are passed straight to the framework's default handling.
		super.onReceivedSslError(view, handler, error);
	}
}
