package com.brivivik.ecard.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 邀请好友页：页面到了换下本地的加载页。
 */
class InviteWebViewClient extends WebViewClient {

	final InviteFriendsFragment fragment;

	InviteWebViewClient(InviteFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.localWebView.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

}
