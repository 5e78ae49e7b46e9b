/*
 * Sends a ripple-complete event on htmlActivity's back button to its onBackPressed, so a tap there
 * acts like the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class HtmlBackListener implements OnRippleCompleteListener {

    final htmlActivity activity;

    HtmlBackListener(htmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.onBackPressed();
    }

}
