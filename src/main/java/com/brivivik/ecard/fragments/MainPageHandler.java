/*
 * Handles banner messages on the handler's thread by moving the fragment's bannerPager to the page
 * number carried in msg.what. This lets background code change pages through the handler.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;
import android.os.Message;

class MainPageHandler extends Handler {
	final MainFragment fragment;
	MainPageHandler(MainFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		fragment.bannerPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
