/*
 * Shopping cart back control; once the ripple animation completes, it calls the activity's
 * onBackPressed.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class ShoppingCartBackListener implements OnRippleCompleteListener {

	final ShoppingCartActivity activity;

	ShoppingCartBackListener(final ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
