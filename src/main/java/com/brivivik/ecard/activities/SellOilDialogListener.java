/*
 * Dialog button handler that asks NewStorageAndSellOilManagerActivity to switchArea when the
 * button is pressed.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class SellOilDialogListener implements OnButtonClickListener {
  final NewStorageAndSellOilManagerActivity activity;

  SellOilDialogListener(NewStorageAndSellOilManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.switchArea();
  }
}
