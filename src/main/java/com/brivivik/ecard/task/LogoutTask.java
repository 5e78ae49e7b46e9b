/*
 * Background task that calls ApiClient.fetchUpdateInfo and reports to a ResponseListener, with one
 * special case. When the result's error type is 51, it shows the error as a toast, logs the user
 * out, opens LoginActivity and finishes the calling screen instead of notifying the listener. The
 * context must therefore be an ActivityBase. Execute takes an Integer request code as its first
 * argument.
 */
package com.brivivik.ecard.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.brivivik.ecard.activities.ActivityBase;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.net.ApiClient;
import com.brivivik.ecard.net.ApiResult;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.utils.ToastUtils;

public class LogoutTask extends AsyncTask<Object, Double, ApiResult> {

	private Context context;
	private ResponseListener listener;
	private int requestCode;

	public LogoutTask(Context ctx, ResponseListener listener) {
		context = ctx;
		this.listener = listener;
	}

	@Override
	protected ApiResult doInBackground(Object... params) {
		return performRequest(params);
	}

	@Override
	protected void onCancelled() {
		if (listener != null)
			listener.onFailure(requestCode);

		super.onCancelled();
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			// requestCode is still its default 0 here because performRequest sets it later.
			listener.onStatusChanged(requestCode);
		}

		super.onPreExecute();
	}

	protected ApiResult performRequest(Object... params) {
		ApiResult result = new ApiResult();

		// Without arguments, no call is made and an empty ApiResult is returned.
		if (params.length > 0) {
			this.requestCode = ((Integer) params[0]).intValue();

			if (isCancelled()) {
				result = null;
			} else {
				result = ApiClient.fetchUpdateInfo(context);
				if (isCancelled()) {
					result = null;
				} else {
					result.resultCode = requestCode;
				}
			}
		} 

		return result;
	}

	protected void deliverResult(ApiResult result) {
		if ((listener != null) && (result != null)) {
			// Error type 51 bypasses the listener: onResponse is not called, and the logout runs
			// only when a listener was supplied.
			if (result.errorType == 51) {
				ToastUtils.showToast(context, result.errorMessage);
				ECardApplication.getInstance().logout();
				Intent intent = new Intent(context, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

				((ActivityBase) context).finish();
			} else {
				listener.onResponse(result.resultCode, result.errorType,
						result.errorMessage);
			}
		}

		super.onPostExecute(result);
	}

}
