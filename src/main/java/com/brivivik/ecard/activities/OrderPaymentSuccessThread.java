/*
 * Background thread whose whole job is to call prepareSharePic away from the thread that starts
 * it.
 */
package com.brivivik.ecard.activities;

class OrderPaymentSuccessThread extends Thread{

	final OrderPaymentSuccessActivity activity;
	
	OrderPaymentSuccessThread(final OrderPaymentSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.prepareSharePic();
	}
	
}
