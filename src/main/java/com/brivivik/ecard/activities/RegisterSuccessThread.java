/*
 * Thread that only calls saveSharePicture, so that work runs off the thread that starts it.
 */
package com.brivivik.ecard.activities;

class RegisterSuccessThread extends Thread{

	final RegisterSuccessActivity activity;
	
	RegisterSuccessThread(final RegisterSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.saveSharePicture();
	}
	
}
