/*
 * When the ripple animation completes, opens NewStorageAndSellOilManagerActivity from
 * NewMainActivity with a plain intent that carries no extras and asks for no result.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MainStorageRippleListener implements OnRippleCompleteListener {
	final NewMainActivity activity;

	MainStorageRippleListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent intent = new Intent(activity,
				NewStorageAndSellOilManagerActivity.class);
		activity.startActivity(intent);
	}

}
