package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the banner page in place of the price page once it has loaded; a failed load keeps the
 * price page.
 */
class AdWebViewClient extends WebViewClient {
    final NewLineOilActivity activity;
    private boolean loadFailed;

    AdWebViewClient(NewLineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadFailed) {
            return;
        }
        activity.adWebView.setVisibility(View.VISIBLE);
        activity.mainWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        loadFailed = true;
        activity.adWebView.setVisibility(View.INVISIBLE);
        activity.mainWebView.setVisibility(View.VISIBLE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
