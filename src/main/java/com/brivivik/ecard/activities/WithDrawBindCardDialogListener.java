/*
 * Dialog button handler for NewWithDrawCashActivity that opens BoundBankCardActivity. The withdraw
 * screen stays open underneath because finish is not called.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class WithDrawBindCardDialogListener implements OnButtonClickListener {
  final NewWithDrawCashActivity activity;

  WithDrawBindCardDialogListener(NewWithDrawCashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, BoundBankCardActivity.class);
    activity.startActivity(intent);
  }
}
