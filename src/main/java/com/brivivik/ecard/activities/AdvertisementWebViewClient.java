/*
 * Ties the advertisement activity's loading dialog to the page lifecycle of its web view: the
 * dialog shows when a page starts loading and hides when the page finishes or an error is
 * reported.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertisementWebViewClient extends WebViewClient {

    final AdvertisementActivity activity;

    AdvertisementWebViewClient(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.setLoading(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The activity's loadingDialog must exist before any page loads, because it is read here
        // without a null check.
        activity.loadingDialog.setLoading(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // The dialog is also hidden on error, so a failed load does not leave it showing.
        activity.loadingDialog.setLoading(false);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
