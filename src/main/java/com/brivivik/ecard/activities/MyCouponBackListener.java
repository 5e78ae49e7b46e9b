/*
 * Sends the ripple completion on the back control to NewMyCoupon's onBackPressed, so it behaves
 * like the system Back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MyCouponBackListener implements OnRippleCompleteListener {
    final NewMyCoupon activity;

    MyCouponBackListener(NewMyCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.onBackPressed();
    }
}
