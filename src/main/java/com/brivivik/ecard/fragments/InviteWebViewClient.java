package com.brivivik.ecard.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The invite-friends page: once the page has arrived, it takes the place of the local loading page.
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
