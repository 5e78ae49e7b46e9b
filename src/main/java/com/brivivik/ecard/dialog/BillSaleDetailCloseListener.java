/*
 * Closes NewMyBillSaleDetailDialog when the view it is attached to is clicked, and calls nothing
 * else.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class BillSaleDetailCloseListener implements View.OnClickListener{
	final NewMyBillSaleDetailDialog dialog;
	BillSaleDetailCloseListener(NewMyBillSaleDetailDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
