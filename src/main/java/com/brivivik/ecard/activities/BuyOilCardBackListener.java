/*
 * Handles the back button on the oil card purchase screen once its ripple animation has finished.
 */
package com.brivivik.ecard.activities;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

/**
 * Calls ImageLoader.getInstance().stop() before going back.
 */
class BuyOilCardBackListener implements OnRippleCompleteListener {

    final BuyOilCard1Activity activity;

    BuyOilCardBackListener(BuyOilCard1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // Stopping the shared loader first halts image loading tasks still running for the screen
        // being left.
        ImageLoader.getInstance().stop();
        activity.onBackPressed();
    }

}
