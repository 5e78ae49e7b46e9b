/*
 * Dismisses NewOilRecordForSlaveDialog when its attached view is clicked; it calls nothing else.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilRecordCloseListenerFour implements View.OnClickListener{
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCloseListenerFour(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
