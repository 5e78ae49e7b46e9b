/*
 * Shows a fixed introduction page in a WebView, using the news-detail layout under the action bar
 * that ActivityBase builds. onCreate sets the layout before initWebView runs, because the WebView
 * is found by id and is not there until then. onDestroy hides the loading dialog and destroys the
 * WebView so neither lives on after the activity.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;

public class AboutActivity extends ActivityBase {
    private WebView webView;
    LoadingDialogHelper loadingDialog;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        loadingDialog = new LoadingDialogHelper(AboutActivity.this);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // With a wide viewport and overview mode together, the page starts zoomed out to fit its
        // content to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes each visit fetch the page again instead of showing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the WebView take focus when touched, so form fields in the page can get keyboard
        // input.
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new AboutWebViewClient(this));
        webView.loadUrl("http://www.portal.example/reg/intro.html");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initWebView();
    }
    
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            // Hide the dialog before the window goes away, then drop the reference.
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, while the activity that holds it
            // still exists.
            webView.destroyDrawingCache();
            webView.destroy();
        }
        super.onDestroy();
    }
}
