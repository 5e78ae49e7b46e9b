/*
 * Any message, whatever it contains, starts the main screen and finishes the splash activity so
 * that it leaves the back stack.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;
	SplashHandler(final SplashActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(activity, NewMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
