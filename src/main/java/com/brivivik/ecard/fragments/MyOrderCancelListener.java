/*
 * Cancels the order fragment's current requestTask with interruption when the dialog is cancelled,
 * and does nothing when no task is stored.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class MyOrderCancelListener implements OnCancelListener {
 final MyOrderFragment fragment;
  MyOrderCancelListener(MyOrderFragment fragment) {
  	this.fragment = fragment;
  }
	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.requestTask != null) {
			fragment.requestTask.cancel(true);
		}
	}
}
