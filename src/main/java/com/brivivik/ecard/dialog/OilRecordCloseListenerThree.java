/*
 * Closes NewOilRecordForSlaveDialog on a click of the view it is attached to, with no callback.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilRecordCloseListenerThree implements View.OnClickListener{
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCloseListenerThree(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
