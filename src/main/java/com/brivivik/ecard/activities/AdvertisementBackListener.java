/*
 * Sends a ripple-complete event on the advertisement screen's back button to
 * AdvertisementActivity's onBackPressed, so a tap there acts the same as the system back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class AdvertisementBackListener implements OnRippleCompleteListener {

    final AdvertisementActivity activity;

    AdvertisementBackListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.onBackPressed();
    }

}
