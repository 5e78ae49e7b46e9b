/*
 * Ties htmlActivity's loading dialog to its web view: the dialog shows when a page starts and
 * hides when the page finishes or a load error is reported.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HtmlWebViewClient extends WebViewClient {
    final htmlActivity activity;

    HtmlWebViewClient(htmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.setLoading(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // htmlActivity creates the dialog in initWebView before it attaches this client, so the
        // dialog exists by the first callback.
        activity.loadingDialog.setLoading(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // The dialog is also hidden on error, so it does not stay up when no page loads.
        activity.loadingDialog.setLoading(false);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
