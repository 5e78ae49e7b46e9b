/*
 * Dialog button handler for NewStorageAndSellOilManagerActivity that opens BoundBankCardActivity.
 * It does not call finish, so the current screen stays underneath.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class BindBankCardDialogListener implements OnButtonClickListener {

  final NewStorageAndSellOilManagerActivity activity;

  BindBankCardDialogListener(NewStorageAndSellOilManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, BoundBankCardActivity.class);
    this.activity.startActivity(intent);
  }

}
