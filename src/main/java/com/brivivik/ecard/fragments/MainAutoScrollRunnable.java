/*
 * Loops without end. While the fragment's autoPlay flag is set, it sends bannerIndex to
 * bannerHandler as the message code, then calls advanceBanner. It never returns, so it has to run
 * on its own thread.
 */
package com.brivivik.ecard.fragments;

/**
 * 自动播放开启时，不断把当前广告页下标发给Handler并推进广告
 * 
 */
class MainAutoScrollRunnable implements Runnable {
  final MainFragment fragment;
  MainAutoScrollRunnable(MainFragment fragment) {
  this.fragment = fragment;
  }
	@Override
	public void run() {
		while (true) {
			if (fragment.autoPlay) {
				fragment.bannerHandler.sendEmptyMessage(fragment.bannerIndex.get());
				fragment.advanceBanner();
			}
		}
	}
}
