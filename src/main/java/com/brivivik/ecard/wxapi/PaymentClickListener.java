/*
 * Ripple-complete callback for the action bar's right holder. A logged-in user triggers a
 * card-list query, with the activity as both context and response listener. Otherwise the login
 * screen opens carrying a target-page marker, and the result screen closes.
 */
package com.brivivik.ecard.wxapi;

import android.content.Intent;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.widget.RippleView;
import com.brivivik.ecard.widget.OnRippleCompleteListener;

class PaymentClickListener implements OnRippleCompleteListener {

	final WXPayEntryActivity activity;

	PaymentClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		if (ECardApplication.getInstance().isLoggedIn()) {
			// The task is stored on the activity so that onDestroy can cancel it if it is still
			// running.
			activity.orderTask = ApiRequests.getInstance().queryCardList(
					activity, activity);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("enum", PageTarget.OrderPaymentSuccessActivity);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
