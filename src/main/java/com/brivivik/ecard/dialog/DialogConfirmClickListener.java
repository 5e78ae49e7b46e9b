/*
 * Confirm handler for MessageDialog: it dismisses the dialog first, then runs confirmListener if
 * the caller supplied one.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	DialogConfirmClickListener(MessageDialog dialog){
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
