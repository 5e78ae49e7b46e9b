/*
 * Dialog cancel handler that stops the OilRecordForSlaveFragment's pending requestTask, if one
 * exists, when the dialog is cancelled.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class OilRecordSlaveCancelListener implements DialogInterface.OnCancelListener {
	
	final OilRecordForSlaveFragment fragment;

	OilRecordSlaveCancelListener(OilRecordForSlaveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.requestTask != null) {
			fragment.requestTask.cancel(true);
		}
	}

}
