package com.brivivik.ecard.activities;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class NewECardService extends Service {
	
	private final IBinder binder = new ECardServiceBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Starts the receiver class as a service when destroyed, and super.onDestroy is not
		// called.
		Intent orderIntent = new Intent();
		orderIntent.setClass(this, EcardJpushReceiver.class);
		this.startService(orderIntent);
	}
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		IntentFilter userFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		// The user-present receiver gets the highest priority, and a new receiver is registered on
		// every start.
		userFilter.setPriority(Integer.MAX_VALUE);
		EcardJpushReceiver justReceiver = new EcardJpushReceiver();
		this.registerReceiver(justReceiver,userFilter);
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to restart the service after it is killed, in the compatibility form.
		return START_STICKY_COMPATIBILITY;
	}

}
