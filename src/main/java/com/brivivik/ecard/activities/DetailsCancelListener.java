/*
 * Stops the running query task of the record details activity when its dialog is cancelled. It
 * does nothing if no task has been started, because queryTask is null then.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class DetailsCancelListener implements DialogInterface.OnCancelListener {

    final activity_yiyoubao_record_details activity;

    DetailsCancelListener(activity_yiyoubao_record_details activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.queryTask != null) {
            activity.queryTask.cancel(true);
        }
    }

}
