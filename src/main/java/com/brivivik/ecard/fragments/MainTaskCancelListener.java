/*
 * Cancels the fragment's priceTask with interruption when its dialog is cancelled. The call is
 * skipped when the task is null or already cancelled.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class MainTaskCancelListener implements OnCancelListener {
 final MainFragment fragment;
 MainTaskCancelListener(MainFragment fragment) {
 	this.fragment = fragment;
 }
	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.priceTask != null && !fragment.priceTask.isCancelled()) {
			fragment.priceTask.cancel(true);
		}
	}
}
