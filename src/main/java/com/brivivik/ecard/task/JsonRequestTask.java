/*
 * Posts a JSON command through ApiClient.postCommand on a background thread and hands the result
 * to a ResponseListener. Execute takes an Integer request code followed by a JSONObject. With
 * fewer than two arguments, no request is made and an empty ApiResult is delivered. The listener
 * gets onStatusChanged first, then onResponse, or onFailure on cancellation.
 */
package com.brivivik.ecard.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brivivik.ecard.net.ApiClient;
import com.brivivik.ecard.net.ApiResult;
import com.brivivik.ecard.net.ResponseListener;

import org.json.JSONObject;

public class JsonRequestTask
  extends AsyncTask<Object, Double, ApiResult>
{
  private Context context;
  private ResponseListener listener;
  private int requestCode;
  
  public JsonRequestTask(Context ctx, ResponseListener responseListener)
  {
    this.context = ctx;
    this.listener = responseListener;
  }
  
  protected ApiResult performRequest(Object... params)
  {
    ApiResult result = new ApiResult();
    if (params.length > 1)
    {
      // Assigned here, after onPreExecute has already reported the code, so onStatusChanged sees
      // 0.
      this.requestCode = ((Integer)params[0]).intValue();
      if (isCancelled()) {
        result = null;
      } else {
        result = ApiClient.postCommand(this.context, (JSONObject)params[1]);
        // A result arriving after cancel is dropped, so only onCancelled reaches the listener.
        if (isCancelled()) {
          result = null;
        } else {
          result.resultCode = this.requestCode;
        }
      }
    }
    return result;
  }
  
  protected void deliverResult(ApiResult result)
  {
    if ((this.listener != null) && (result != null)) {
      // Every branch calls onResponse; error types 51 and 45 pass through unchanged, and only 9119
      // has its message replaced.
      if ((result.errorType == 51) || (result.errorType == 45))
      {
        this.listener.onResponse(result.resultCode, result.errorType, result.errorMessage);
      } else if (result.errorType == 9119)
      {
        result.errorMessage = "服务器返回错误!";
        this.listener.onResponse(result.resultCode, result.errorType, result.errorMessage);
      } else
      {
        this.listener.onResponse(result.resultCode, result.errorType, result.errorMessage);
      }
    }
    super.onPostExecute(result);
  }
  
  protected ApiResult doInBackground(Object... params)
  {
    return performRequest(params);
  }
  
  protected void onCancelled()
  {
    if (this.listener != null) {
      this.listener.onFailure(this.requestCode);
    }
    super.onCancelled();
  }
  
  protected void onPostExecute(ApiResult result)
  {
    deliverResult(result);
  }
  
  protected void onPreExecute()
  {
    if (this.listener != null) {
      this.listener.onStatusChanged(this.requestCode);
    }
    super.onPreExecute();
  }
}
