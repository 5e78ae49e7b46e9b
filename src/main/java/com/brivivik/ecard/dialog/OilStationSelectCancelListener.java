/*
 * Handles the button labelled with the confirm text: it dismisses the station dialog, then calls
 * confirmListener, which can read getSelectedIndex.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilStationSelectCancelListener implements View.OnClickListener{
	final OilStationSelectDialog dialog;
	OilStationSelectCancelListener(OilStationSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		dialog.dismiss();
		if (null != dialog.confirmListener) {
			dialog.confirmListener.onClick(view);
		}
	}
}
