/*
 * Dialog button handler for NewSlaveInfoActivity that starts a device query, with the activity as
 * context and callback, and keeps the returned task in pendingTask.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class SlaveInfoDialogListener implements OnButtonClickListener {
  final NewSlaveInfoActivity activity;

  SlaveInfoDialogListener(NewSlaveInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.pendingTask = ApiRequests.getInstance().queryDevice(activity, activity);
  }
}
