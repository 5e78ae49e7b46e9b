/*
 * Broadcast receiver that resets the line oil screen's fuel selection and entered fields.
 */
package com.brivivik.ecard.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LineOilFlushReceiver extends BroadcastReceiver {
	final LineOilActivity activity;

	LineOilFlushReceiver(LineOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing flush extra reads as 0 and does nothing. Only the value 1 unchecks the three
		// oil buttons and empties plate, invoice and oilCode.
		final int code = intent.getIntExtra("flush", 0);
		switch (code) {
		case 1:
			activity.oil00Button.setChecked(false);
			activity.oil93Button.setChecked(false);
			activity.oil97Button.setChecked(false);
			activity.plate = "";
			activity.invoice = "";
			activity.oilCode = "";
			break;
		default:
			break;
		}
	}
}
