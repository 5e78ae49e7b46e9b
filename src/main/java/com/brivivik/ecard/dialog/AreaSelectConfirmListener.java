/*
 * Handles the button labelled with the confirm text: it records the area at the dialog's current
 * position and dismisses the dialog, then calls confirmListener if one is set, so that callback
 * can read getSelectedArea.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class AreaSelectConfirmListener implements View.OnClickListener{
	final AreaSelectDialog dialog;
	AreaSelectConfirmListener(AreaSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		dialog.selectedArea = dialog.adapter.getAreaAt(dialog.selectedPosition);
		dialog.dismiss();
		if (null != dialog.confirmListener) {
			dialog.confirmListener.onClick(view);
		}
	}
}
