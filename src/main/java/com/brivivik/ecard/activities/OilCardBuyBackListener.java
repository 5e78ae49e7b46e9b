/*
 * Ripple-completion handler that sends OilCardBuyActivity's back control through onBackPressed, so
 * it acts like the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class OilCardBuyBackListener implements OnRippleCompleteListener {
  final OilCardBuyActivity activity;

  OilCardBuyBackListener(OilCardBuyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRippleComplete(RippleView rippleView) {
    activity.onBackPressed();
  }
}
