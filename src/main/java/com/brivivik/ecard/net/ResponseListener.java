package com.brivivik.ecard.net;

import java.util.EventListener;

/**
 * Callback contract for asynchronous requests; the shown code declares the methods but never
 * invokes them.
 */
public interface ResponseListener extends EventListener {

	void onStatusChanged(int status);
	
	void onResponse(int resultCode, int errorType, String body);
	
	void onFailure(int resultCode);
}
