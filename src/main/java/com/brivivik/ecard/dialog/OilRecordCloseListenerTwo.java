/*
 * Dismisses NewOilRecordForSlaveDialog when clicked, without notifying any other listener.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilRecordCloseListenerTwo implements View.OnClickListener{
	final NewOilRecordForSlaveDialog dialog;
	OilRecordCloseListenerTwo(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
