/*
 * Confirm-button handler for NewLineOilActivity's prompt dialog: copies the text typed into the
 * dialog into the activity's payload field, then submits the add-oil request for the index fixed
 * when the listener was built.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class LineOilConfirmListener implements
		OnButtonClickListener {
	private final int index;
	final NewLineOilActivity activity;

	LineOilConfirmListener(NewLineOilActivity activity, int i) {
		this.activity = activity;
		this.index = i;
	}

	@Override
	public void onClick(View view) {
		activity.payload = activity.promptDialog.getInputText();
		activity.submitAddOilRequest(index);

	}

}
