package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivik.ecard.net.ApiRequests;

/**
 * 注册成功页：加载时显示等待框，页面到了换下本地的加载页；页面里的分享链接不跳转，
 * 改为向服务器取分享参数（请求77），回到 onResponse 后弹出一键分享。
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

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.contains("share")) {
			activity.requestTask = ApiRequests.getInstance().queryCardList(activity, activity);
			return true;
		}
		return false;
	}
}
