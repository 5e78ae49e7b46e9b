/*
 * Sends a ripple-complete event on the record details screen's back button to that activity's
 * onBackPressed, the same as the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class DetailsBackListener implements OnRippleCompleteListener {

    final activity_yiyoubao_record_details activity;

    DetailsBackListener(activity_yiyoubao_record_details activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.onBackPressed();
    }

}
