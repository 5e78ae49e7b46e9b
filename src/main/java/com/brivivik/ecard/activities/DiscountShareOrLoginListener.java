/*
 * Handles the share button on the discount screen. A logged-in user starts a card list query with
 * the activity as both context and callback, and the returned task is kept in requestTask.
 * Otherwise the login screen opens and the discount activity finishes.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class DiscountShareOrLoginListener implements OnRippleCompleteListener {
    
    final DiscountActivity activity;

    DiscountShareOrLoginListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        if (ECardApplication.getInstance().isLoggedIn()) {
            activity.requestTask = ApiRequests.getInstance().queryCardList(activity,
                    activity);
        } else {
            Intent intentLogin = new Intent(activity, LoginActivity.class);
            // The PageTarget extra names the discount screen for LoginActivity. Finishing here
            // removes the discount screen from the back stack while the user logs in.
            intentLogin.putExtra("enum", PageTarget.DiscountActivity);
            activity.startActivity(intentLogin);
            activity.finish();
        }
    }

   

}
