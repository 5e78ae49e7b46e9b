/*
 * Ripple-completion handler that makes OilMassQueryActivity's back control call onBackPressed, the
 * same path as the hardware back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class OilMassQueryBackListener implements OnRippleCompleteListener {
  final OilMassQueryActivity activity;

  OilMassQueryBackListener(OilMassQueryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRippleComplete(RippleView rippleview) {
    activity.onBackPressed();
  }
}
