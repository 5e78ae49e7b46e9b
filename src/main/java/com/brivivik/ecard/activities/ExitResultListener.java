/*
 * Ripple-completion handler that closes NewStorageAndSellOilManagerActivity and returns result
 * code 10003 to the activity that started it.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class ExitResultListener implements OnRippleCompleteListener {
  final NewStorageAndSellOilManagerActivity activity;

  ExitResultListener(NewStorageAndSellOilManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRippleComplete(RippleView rippleview) {
    // The result Intent has no extras, so the caller receives only the code.
    Intent result = new Intent();
    activity.setResult(10003, result);
    activity.finish();
  }
}
