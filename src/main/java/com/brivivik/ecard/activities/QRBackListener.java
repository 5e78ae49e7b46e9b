/*
 * Ripple callback for the QR screen that runs the activity's back handling once the ripple
 * animation completes.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class QRBackListener  implements OnRippleCompleteListener {
	final QRActivity activity;
	QRBackListener ( final QRActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
