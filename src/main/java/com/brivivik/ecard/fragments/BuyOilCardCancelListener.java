/*
 * Dialog cancel handler that stops the BuyOilCard1Fragment's loadTask, if one exists, when the
 * dialog is cancelled.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class BuyOilCardCancelListener implements DialogInterface.OnCancelListener {
	
	final BuyOilCard1Fragment fragment;

	BuyOilCardCancelListener(BuyOilCard1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
	}

}
