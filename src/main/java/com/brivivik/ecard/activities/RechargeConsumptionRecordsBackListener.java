/*
 * Ripple callback for the recharge and consumption records screen; after the ripple animation
 * ends, it hands control to the activity's standard back handling.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class RechargeConsumptionRecordsBackListener implements OnRippleCompleteListener {
	final RechargeConsumptionRecordsActivity activity;

	RechargeConsumptionRecordsBackListener(final RechargeConsumptionRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
