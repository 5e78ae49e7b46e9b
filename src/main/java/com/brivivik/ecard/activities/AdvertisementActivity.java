/*
 * Opens a web page named in a push notification. onCreate reads the push extra, parses it as JSON
 * and takes its "URL" field, and initWebView then loads that address. An override of initActionBar
 * shows only a back control with its own listener. Back returns to NewMainActivity instead of the
 * previous screen, and onDestroy hides the loading dialog and destroys the WebView.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.widget.RippleView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementActivity extends ActivityBase {
    private WebView           webView;
    private TextView          titleView;
    /**
     * Set from the "URL" key of the push payload; stays null when that key is missing, holds JSON
     * null, or the text does not parse.
     */
    private String            url;
    LoadingDialogHelper loadingDialog;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        loadingDialog = new LoadingDialogHelper(AdvertisementActivity.this);
        titleView = (TextView) findViewById(R.id.news_title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new AdvertisementWebViewClient(this));
        // Loads whatever onCreate parsed, so initWebView must run after the parse.
        webView.loadUrl(url);
    }
    
    /* customize ActionBar for this activity */
    @Override
    @SuppressLint("InflateParams")
	protected void initActionBar() {
        // Called from ActivityBase.onCreate in place of the base version; it leaves logoView
        // unassigned, gives the logo no listener and swaps the back icon.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.view_titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_actionbar, null);
        /* back button and back button layout */
        leftButton = (ImageButton) customView.findViewById(R.id.action_back);
        leftButton.setImageDrawable(getResources().getDrawable(
                R.drawable.view_back_btn_bg));
        RippleView layout_back = (RippleView) customView.findViewById(R.id.layout_back);
        // Only the ripple layout gets a back listener here; the left button has no click listener
        // of its own.
        layout_back.setOnRippleCompleteListener(new AdvertisementBackListener(this));
        /* right button and refresh button layout */
        rightButton = (ImageButton) customView.findViewById(R.id.refresh_btn);
        // The right button and its layout are both hidden, so no refresh control shows on this
        // screen.
        rightButton.setVisibility(View.INVISIBLE);
        RippleView layout_refresh = (RippleView) customView.findViewById(R.id.layout_refresh);
        layout_refresh.setVisibility(View.INVISIBLE);
        
        bar.setCustomView(customView);
        bar.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NewMainActivity.class);
        // With CLEAR_TOP, if NewMainActivity is already in the task the activities above it are
        // finished and it comes to the front; this screen then finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The extra holds JSON text; a payload whose "URL" key holds a string yields that string
        // as the address.
        String message = getIntent().getExtras().getString(JPushInterface.EXTRA_EXTRA);
        try {
			JSONObject object = new JSONObject(message);
			// isNull is true both for a missing key and for an explicit JSON null, so both give a
			// null url.
			url = object.isNull("URL") ? null : object.getString("URL");
		} catch (JSONException e) {
			// On a parse error the exception is only printed, url stays null, and initWebView
			// still runs.
			e.printStackTrace();
		}
        initWebView();
    }    
    
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        if (webView != null) {
            webView.destroyDrawingCache();
            webView.destroy();
        }
        super.onDestroy();
    }
}
