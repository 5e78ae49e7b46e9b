package com.brivivik.ecard.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the banner page in place of the price page once it has loaded; a failed load keeps the
 * price page.
 */
class AdWebViewClient extends WebViewClient {
    final NewLineOilActivity activity;

    AdWebViewClient(NewLineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.adWebView.setVisibility(View.VISIBLE);
        activity.mainWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        activity.adWebView.setVisibility(View.INVISIBLE);
        activity.mainWebView.setVisibility(View.VISIBLE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
