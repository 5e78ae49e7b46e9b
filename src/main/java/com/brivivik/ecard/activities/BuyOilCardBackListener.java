package com.brivivik.ecard.activities;

import com.a.a.b.g_2;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

/**
 * Calls g_2.a().b() before going back.
 */
class BuyOilCardBackListener implements OnRippleCompleteListener {

    final BuyOilCard1Activity activity;

    BuyOilCardBackListener(BuyOilCard1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        g_2.a().b();
        activity.onBackPressed();
    }

}
