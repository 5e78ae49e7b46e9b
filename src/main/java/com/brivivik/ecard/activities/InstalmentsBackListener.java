/*
 * Sends a ripple-complete event on the instalment product details back button to that activity's
 * onBackPressed, the same as the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class InstalmentsBackListener implements OnRippleCompleteListener {

    final InstalmentsProductDetails details;

    InstalmentsBackListener(InstalmentsProductDetails details) {
        this.details = details;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        details.onBackPressed();
    }

}
