/*
 * When the dialog it is attached to is cancelled, cancels the instalment details request task with
 * interruption; if no task was started, it does nothing.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class InstalmentsCancelListener implements DialogInterface.OnCancelListener {
	final InstalmentsProductDetails activity;

	InstalmentsCancelListener(InstalmentsProductDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.requestTask != null) {
			activity.requestTask.cancel(true);
		}
	}
}
