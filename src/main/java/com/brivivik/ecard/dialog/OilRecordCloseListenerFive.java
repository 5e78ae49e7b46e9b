/*
 * Dismisses NewOilRecordForSlaveDialog on a click of its view, with no further callback.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilRecordCloseListenerFive implements View.OnClickListener{
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCloseListenerFive(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
