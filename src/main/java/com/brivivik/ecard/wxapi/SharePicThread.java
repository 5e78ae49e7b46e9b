/*
 * Background thread that prepares the fallback share picture file, so the disk write stays off the
 * main thread.
 */
package com.brivivik.ecard.wxapi;

class SharePicThread extends Thread {

	final WXPayEntryActivity activity;

	SharePicThread(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveSharePic();
	}
}
