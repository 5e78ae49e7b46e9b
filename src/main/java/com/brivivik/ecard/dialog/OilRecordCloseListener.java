/*
 * Dismisses NewOilRecordForSlaveDialog when the view it is attached to is clicked.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilRecordCloseListener implements View.OnClickListener{
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCloseListener(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
