/*
 * Returns to NewMainActivity from any ActivityBase screen when the ripple animation on the button
 * finishes.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class BackToMainListener implements OnRippleCompleteListener {

    final ActivityBase activity;

    BackToMainListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        Intent back = new Intent(activity, NewMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities that sit above an existing NewMainActivity
        // in the task, so pressing back from it does not lead back here.
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(back);
    }

}
