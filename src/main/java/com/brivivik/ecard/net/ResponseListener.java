package com.brivivik.ecard.net;

import java.util.EventListener;

/**
 * Callback contract for asynchronous requests: the request tasks (task/) call onStatusChanged
 * before a request, then onResponse with its result, or onFailure once cancelled.
 */
public interface ResponseListener extends EventListener {

	void onStatusChanged(int status);
	
	void onResponse(int resultCode, int errorType, String body);
	
	void onFailure(int resultCode);
}
