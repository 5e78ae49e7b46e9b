/*
 * Ripple-completion handler that makes NewOilStationInfoActivity's back control call
 * onBackPressed, so it behaves like pressing system back.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class OilStationBackListener implements OnRippleCompleteListener {
  final NewOilStationInfoActivity activity;

  OilStationBackListener(NewOilStationInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRippleComplete(RippleView rippleView) {
    activity.onBackPressed();
  }
}
