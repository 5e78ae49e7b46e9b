/*
 * Dialog button listener that closes the dialog it is attached to on any button press, whatever
 * button index is passed in.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class DialogDismissListener implements
		DialogInterface.OnClickListener {
	final NewMainActivity activity;

	DialogDismissListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
