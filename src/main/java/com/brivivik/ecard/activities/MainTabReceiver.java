/*
 * Switches the main screen's tab in response to a broadcast carrying TabIndex.
 */
package com.brivivik.ecard.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTabReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainTabReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Values 1 to 4 select the home, service, mine and slave info tabs. A missing extra reads
		// as 0 and, like any other value, changes nothing.
		final int code = intent.getIntExtra("TabIndex", 0);
		if (code > 0) {
			switch (code) {
			case 1:
				activity.showHomeTab();
				break;
			case 2:
				activity.showServiceTab();
				break;
			case 3:
				activity.showMineTab();
				break;
			case 4:
				activity.showSlaveInfoTab();
				break;
				
			default:
				break;
			}
		}

	}

}
