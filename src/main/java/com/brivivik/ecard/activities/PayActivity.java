/*
 * Hosts a WebView for a bank payment page. onCreate configures the WebView, reads the bank type,
 * the optional bank code and URL, and the order info from the intent, then loads the URL. A
 * response with id 47 carries a JSON object whose "url" is loaded into the same WebView. The
 * loading dialog shows on status changes and hides after every response.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends ActivityBase implements OnClickListener, ResponseListener {
	private WebView webView;
	LoadingDialogHelper loadingDialog;
	private SessionRequestTask requestTask;
	private int bankType;
	private String bankCode;
	private String payUrl;
	private OrderInfo orderInfo;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.xlbWebView);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		// Cached content is used whenever it is present, even if expired; the network is used only
		// on a cache miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.requestFocusFromTouch();
		// The dialog is created here, so onStatusChanged and onResponse rely on initWebView having
		// run first.
		loadingDialog = new LoadingDialogHelper(this);
		// Page navigation events go to PayWebViewClient.
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
	}

	@Override
	public void onStatusChanged(int status) {
		loadingDialog.setLoading(true);
	}

	@Override
	public void onFailure(int errorCode) {
		
	}

	@Override
	public void onResponse(int reqId, int status, String response) {
		switch (reqId) {
		case 47:
			try {
				if (status == 0) {
					JSONObject resultJSON = new JSONObject(response);
					String url = resultJSON.getString("url");
					// A missing "url" key throws JSONException, which is only printed.
					webView.loadUrl(url);
				} else {
					ToastUtils.show(this, response);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Reached for every request id, including unknown ones.
		loadingDialog.setLoading(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		// Runs before the extras are read so that webView exists when the URL is loaded below.
		initWebView();

		Bundle args = getIntent().getExtras();
		bankType = args.getInt("banktype");
		// "bankcode" and "url" are optional; when absent their fields stay null. getInt returns 0
		// for a missing "banktype".
		if (args.containsKey("bankcode")) {
			bankCode = args.getString("bankcode");
		}
		if (args.containsKey("url")) {
			payUrl = args.getString("url");
		}
		orderInfo = getIntent().getParcelableExtra("keystorageorderinfo");
		webView.loadUrl(payUrl);
	}

	@Override
	protected void onDestroy() {
		// The base class is torn down first, then the task is cancelled, the dialog is hidden and
		// the WebView is destroyed.
		super.onDestroy();
		if ((requestTask != null) && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
		if (webView != null) {
			webView.destroyDrawingCache();
			webView.destroy();
		}
	}
}
