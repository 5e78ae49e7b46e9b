/*
 * Sends a ripple-complete event on the discount screen's back button to DiscountActivity's
 * onBackPressed, the same as the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class DiscountBackListener implements OnRippleCompleteListener {

    final DiscountActivity activity;

    DiscountBackListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.onBackPressed();
    }

    
}
