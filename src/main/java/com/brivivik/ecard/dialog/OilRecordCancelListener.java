/*
 * When NewOilRecordForSlaveDialog is cancelled, calls cancel(true) on the dialog's stored request
 * task, if there is one.
 */
package com.brivivik.ecard.dialog;

import android.content.DialogInterface;

class OilRecordCancelListener implements DialogInterface.OnCancelListener {
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCancelListener(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.dialog.task != null) {
			this.dialog.task.cancel(true);
		}
	}
}
