/*
 * Posts a JSONObject through ApiClient.postMainServlet on a background thread and reports the
 * outcome to a ResponseListener. Execute takes an Integer request code, then the JSON body. On
 * error type 51 or 45 it also ends the session: it shows the message, logs out and opens
 * LoginActivity, then still calls onResponse. Error type 9119 gets a fixed server-error message,
 * and every other result passes through unchanged.
 */
package com.brivivik.ecard.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.net.ApiClient;
import com.brivivik.ecard.net.ApiResult;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONObject;

public class SessionRequestTask
extends AsyncTask<Object, Double, ApiResult>
{
  private Context context;
  private ResponseListener listener;
  private int requestCode;
  
  public SessionRequestTask(Context ctx, ResponseListener responseListener)
  {
    this.context = ctx;
    this.listener = responseListener;
  }
  
  protected ApiResult performRequest(Object... params)
  {
    ApiResult result = new ApiResult();
    // With fewer than two arguments, no post happens and an empty ApiResult is delivered.
    if (params.length > 1)
    {
      this.requestCode = ((Integer)params[0]).intValue();
      if (isCancelled()) {
        result = null;
      } else {
        result = ApiClient.postMainServlet(this.context, (JSONObject)params[1]);
        // A result produced after cancel is dropped; onCancelled then reports onFailure.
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
      if ((result.errorType == 51) || (result.errorType == 45))
      {
        ToastUtils.showToast(context, result.errorMessage);
        ECardApplication.getInstance().logout();
        context.startActivity(new Intent(context, LoginActivity.class));
        // Unlike LogoutTask, this task still notifies the listener after the redirect to login.
        listener.onResponse(result.resultCode, result.errorType, result.errorMessage);
      } else if (result.errorType == 9119)
      {
        result.errorMessage = "服务器返回错误!";
        listener.onResponse(result.resultCode, result.errorType, result.errorMessage);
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
      // requestCode is still 0 here, since performRequest assigns it afterwards.
      this.listener.onStatusChanged(this.requestCode);
    }
    super.onPreExecute();
  }
}
