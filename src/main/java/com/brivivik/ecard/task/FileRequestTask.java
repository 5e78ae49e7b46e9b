/*
 * Uploads one file through ApiClient.uploadImage on a background thread and reports the outcome to
 * a ResponseListener. The file must be set with setFile or setFilePath before execute. The first
 * execute argument must be an Integer request code, which is stamped onto the result. The listener
 * gets onStatusChanged before the work, then onResponse on completion, or onFailure if the task is
 * cancelled.
 */
package com.brivivik.ecard.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brivivik.ecard.net.ApiClient;
import com.brivivik.ecard.net.ApiResult;
import com.brivivik.ecard.net.ResponseListener;

import java.io.File;

//文件在网络上传输通用类
public class FileRequestTask extends AsyncTask<Object, Double, ApiResult> {

	private Context context;
	private File file;
	private ResponseListener listener;
	/**
	 * Set only inside performRequest, which runs after onPreExecute, so onStatusChanged receives
	 * the default 0.
	 */
	private int requestCode;

	public FileRequestTask(Context ctx, ResponseListener listener) {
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

	@Override
	protected void onProgressUpdate(Double... progress) {
		reportProgress(progress);
	}

	protected ApiResult performRequest(Object... params) {
		ApiResult result = new ApiResult();

		// With no arguments, an empty ApiResult is returned and nothing is uploaded.
		if (params.length > 0) {
			this.requestCode = ((Integer) params[0]).intValue();

			if (isCancelled()) {
				result = null;
			} else {
				result = ApiClient.uploadImage(context, file);
				// Cancellation during the upload discards the result; AsyncTask then calls
				// onCancelled instead of onPostExecute.
				if (isCancelled()) {
					result = null;
				} else {
					result.resultCode = this.requestCode;
				}
			}
		}

		return result;
	}

	protected void reportProgress(Double... progress) {
		super.onProgressUpdate(progress);
	}

	protected void deliverResult(ApiResult result) {
		if ((listener != null) && (result != null)) {
			listener.onResponse(result.resultCode, result.errorType,
					result.errorMessage);
		}

		super.onPostExecute(result);
	}
 
	public void setFile(File file) {
		this.file = file;
	}
	/**
	 * 传入文件的路径
	 * @param filePath
	 */
	public void setFilePath(String filePath)
	{
		File file = new File(filePath);
		// A missing path leaves the previously set file, possibly null, in place.
		if(file.exists())
		{
			setFile(file);
		}
	}
}
