/*
 * Pay-button handler that starts a queryDevice request through the ApiRequests singleton, passing
 * the stored Context and ResponseListener, whose callbacks receive the outcome.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;

class MainPayClickListener implements
		OnButtonClickListener {
	final NewMainActivity activity;
	private final Context context;
	private final ResponseListener request;

	MainPayClickListener(NewMainActivity activity, Context context,
			ResponseListener request) {
		this.activity = activity;
		this.context = context;
		this.request = request;
	}

	@Override
	public void onClick(View view) {
		// The returned task is kept on the activity so it can still be reached after this handler
		// returns.
		activity.requestTask = ApiRequests.getInstance().queryDevice(context,
				request);

	}

}
