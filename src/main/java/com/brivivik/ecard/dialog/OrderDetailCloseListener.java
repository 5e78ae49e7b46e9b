/*
 * Dismisses NewMyOrderDetailDialog on click, with no callback to the caller.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class OrderDetailCloseListener implements View.OnClickListener{
	final NewMyOrderDetailDialog dialog;
	OrderDetailCloseListener(NewMyOrderDetailDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
