/*
 * When the ripple finishes, a logged-in user triggers a card list query, with the activity acting
 * as both context and callback, and the running task is stored in requestTask. A user who is not
 * logged in is sent to the login screen with this screen set as the page target, and this activity
 * finishes.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class OrderPaymentSuccessClickListener implements OnRippleCompleteListener{

	final OrderPaymentSuccessActivity activity;
	
	OrderPaymentSuccessClickListener(final OrderPaymentSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		if (ECardApplication.getInstance().isLoggedIn()) {
			activity.requestTask = ApiRequests.getInstance().queryCardList(activity, activity);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("enum", PageTarget.OrderPaymentSuccessActivity);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
