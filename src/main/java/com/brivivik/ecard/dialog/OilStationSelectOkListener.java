/*
 * Handles the button labelled with the cancel text: it dismisses the station dialog, then calls
 * cancelListener if one is set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OilStationSelectOkListener implements View.OnClickListener{
	final OilStationSelectDialog dialog;
	OilStationSelectOkListener(OilStationSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		dialog.dismiss();
		if (null != dialog.cancelListener) {
			dialog.cancelListener.onClick(view);
		}
	}
}
