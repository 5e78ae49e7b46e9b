/*
 * Shows the coupon list in a WebView alongside a second WebView that loads a bundled asset page.
 * onCreate sets the layout and calls loadCouponPage. That method prepares the asset view first,
 * then gives the coupon view the same settings. Before loading the remote list it clears all
 * cookies, the cache and the history, and may set one cookie taken from the push alias. onDestroy
 * hides the dialog and destroys both views before calling super.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

/**
 * 优惠券页面
 */
public class NewMyCoupon extends ActivityBase {
    /**
     * Created in loadCouponPage; onDestroy hides it and drops it.
     */
    LoadingDialogHelper loadingDialog;
    WebView couponWebView;
    WebView localWebView;

    /**
     * Uses the same settings as the coupon view and loads a page from the app's assets.
     */
    private void loadLocalPage() {
        localWebView = (WebView) findViewById(R.id.localpage);
        localWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        localWebView.getSettings().setJavaScriptEnabled(true);// 支持JavaScript
        localWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        localWebView.getSettings().setUseWideViewPort(true); // 手机自适应
        localWebView.getSettings().setLoadWithOverviewMode(true);// 窗口最大化
        localWebView.getSettings().setSupportZoom(true);//支持缩放
        // LOAD_NO_CACHE makes the view fetch from the network instead of its cache.
        localWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        localWebView.requestFocusFromTouch();//支持获取手势焦点

        localWebView.loadUrl("file:///android_asset/index.html");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadCouponPage() {

        // The asset page is set up and starts loading before the coupon view is configured.
        loadLocalPage();

        loadingDialog = new LoadingDialogHelper(this);

        couponWebView = (WebView) findViewById(R.id.couponpage);
        couponWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        couponWebView.getSettings().setJavaScriptEnabled(true);// 支持JavaScript
        couponWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        couponWebView.getSettings().setUseWideViewPort(true); // 手机自适应
        couponWebView.getSettings().setLoadWithOverviewMode(true);// 窗口最大化
        couponWebView.getSettings().setSupportZoom(true);//支持缩放
        couponWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        couponWebView.requestFocusFromTouch();//支持获取手势焦点

        // The coupon view gets a CouponWebViewClient built with this activity.
        couponWebView.setWebViewClient(new CouponWebViewClient(this));

        // CookieSyncManager needs createInstance before the getInstance call used for sync below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this clears cookies for every WebView in the app, not
        // just this one.
        cookieManager.removeAllCookie();
        couponWebView.clearCache(true);
        couponWebView.clearHistory();
        cookieManager.setAcceptCookie(true);
        // The cookie is set only when the alias is not empty, using its first ";" segment;
        // example: alias "a=1;b=2" sets "a=1".
        if (!TextUtils.isEmpty(ECardApplication.getInstance().getPushAlias())){
            cookieManager.setCookie("https://www.service.example/", ECardApplication.getInstance().getPushAlias().split(";")[0]);
        }
        // The sync comes before loadUrl, so the cookie is stored before the page is requested.
        CookieSyncManager.getInstance().sync();
        couponWebView.loadUrl("https://www.service.example/EYL/jsp/couponlist.html");


    }

    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarView = inflater.inflate(R.layout.custom_action_bar_layout, null);
        leftButton = (ImageButton) actionbarView.findViewById(R.id.btn_actionbar_title_left);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_back));
        RippleView leftRippleView = (RippleView) actionbarView.findViewById(R.id.rv_actionbar_title_left);
        leftRippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

            @Override
            public void onRippleComplete(RippleView rippleView) {
                finish();
            }
        });

        rightButton = (ImageButton) actionbarView.findViewById(R.id.btn_actionbar_title_right);
        // The share image is shown on the right button, but the right ripple view is set
        // INVISIBLE.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_share));
        RippleView rightRippleView = (RippleView) actionbarView.findViewById(R.id.rv_actionbar_title_right);
        rightRippleView.setVisibility(View.INVISIBLE);

        actionBar.setCustomView(actionbarView);
        actionBar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        loadCouponPage();
    }


    @Override
    protected void onDestroy() {


        // Cleanup runs before super.onDestroy, unlike the other screens here, which call super
        // first.
        if (loadingDialog!=null){
            loadingDialog.setLoading(false);
            loadingDialog=null;
        }

        if (couponWebView != null) {
            // Both WebViews are destroyed only if they were created, each through the same two
            // calls.
            couponWebView.destroyDrawingCache();
            couponWebView.destroy();
        }

        if (localWebView != null) {
            localWebView.destroyDrawingCache();
            localWebView.destroy();
        }

        super.onDestroy();
    }
}
