/*
 * Posts a JSONObject through ApiClient.postMainServletRetry on a background thread; execute takes
 * an Integer request code and then the JSON body. Only a task run with request code 103 passes its
 * result to the listener's onResponse, and it replaces the message of error type 9119 with a fixed
 * server-error text. Other codes end silently, and cancellation calls onFailure instead.
 */
package com.brivivik.ecard.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brivivik.ecard.net.ApiClient;
import com.brivivik.ecard.net.ApiResult;
import com.brivivik.ecard.net.ResponseListener;

import org.json.JSONObject;

public class ResultCodeTask extends AsyncTask<Object, Double, ApiResult> {

	private Context context;
	private ResponseListener listener;
	private int requestCode;

	public ResultCodeTask(Context ctx, ResponseListener listener) {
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
			listener.onStatusChanged(requestCode);
		}

		super.onPreExecute();
	}

	protected ApiResult performRequest(Object... params) {
		ApiResult result = new ApiResult();

		// Fewer than two arguments skip the request and return an empty ApiResult.
		if (params.length > 1) {
			this.requestCode = ((Integer) params[0]).intValue();

			if (isCancelled()) {
				result = null;
			} else {
				result = ApiClient.postMainServletRetry(context,
						(JSONObject) params[1]);
				if (isCancelled()) {
					result = null;
				} else {
					result.resultCode = this.requestCode;
				}
			}
		}

		return result;
	}

	protected void deliverResult(ApiResult result) {
		if ((listener != null) && (result != null)) {
			// For any other code the result is dropped here, so callers that expect onResponse
			// must use 103.
			if (requestCode == 103) {
				if (result.errorType == 9119) {
					result.errorMessage = "服务器返回错误!";
				}
				listener.onResponse(result.resultCode, result.errorType,
						result.errorMessage);
			}
		}

		super.onPostExecute(result);
	}

}
