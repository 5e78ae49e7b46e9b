/*
 * Binder holding the NewECardService instance it was created with.
 */
package com.brivivik.ecard.activities;

import android.os.Binder;

public class ECardServiceBinder extends Binder {
	final NewECardService service;

	public ECardServiceBinder(NewECardService service) {
		this.service = service;
	}
}
