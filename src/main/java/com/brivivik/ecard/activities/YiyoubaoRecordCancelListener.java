/*
 * Cancelling the dialog calls cancel(true) on the activity's current request task. If no task has
 * been started, nothing happens.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class YiyoubaoRecordCancelListener implements DialogInterface.OnCancelListener {

	final YiyoubaoRecordActivity activity;
	YiyoubaoRecordCancelListener(final YiyoubaoRecordActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.requestTask != null)
			activity.requestTask.cancel(true);
	}

}
