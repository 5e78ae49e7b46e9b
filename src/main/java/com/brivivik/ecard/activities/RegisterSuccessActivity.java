/*
 * Shows the post-registration page in a web view and prepares a share link for it. onCreate sets
 * up the web views, initialises the share SDK and the one-key share object, then starts a worker
 * thread. When a response with request code 77 arrives, onResponse copies the share fields from
 * its ShareParamList into this activity and calls setupShare. setupShare builds the invite link
 * from those fields and the user's account id, and starts an asynchronous download of the share
 * picture. saveSharePicture writes a bundled image to storage and records its path in the static
 * sharePicPath.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterSuccessActivity extends ActivityBase implements
		ResponseListener {

	WebView registerWebView;

	LoadingDialogHelper loadingDialog;
	private SessionRequestTask requestTask;

	private String shareTitle;

	String shareDesc;

	private String picFileName;

	String shareUrl;

	/**
	 * Static, so its value outlives any single instance of this activity; it is set to null after
	 * a failed write in saveSharePicture.
	 */
	public static String sharePicPath;

	com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare oneKeyShare;

	WebView assetWebView;

	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.bg_title_bar));
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customNav = li.inflate(R.layout.layout_widget_actionbar, null);

		leftButton = (ImageButton) customNav.findViewById(R.id.actionbar_btn_left);
		leftButton.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_btn_back));
		RippleView leftNav = (RippleView) customNav.findViewById(R.id.rp_actionbar_left);
		leftNav.setOnRippleCompleteListener(new RegisterSuccessBackListener(this));

		rightButton = (ImageButton) customNav.findViewById(R.id.actionbar_btn_right);
		rightButton.setVisibility(View.GONE);
		rightButton.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_btn_empty));
		// The right image button is removed from the layout, yet its ripple container is forced
		// visible and given its own listener.
		RippleView rightNav = (RippleView) customNav.findViewById(R.id.rp_actionbar_right);
		rightNav.setVisibility(View.VISIBLE);
		rightNav.setOnRippleCompleteListener(new RegisterSuccessEmptyListener(this));

		actionBar.setCustomView(customNav);
		actionBar.show();
	}

	private void loadAssetPage() {
		// Fills the view with id pageLoading with the bundled index.html, with JavaScript enabled
		// and caching off.
		assetWebView = (WebView) findViewById(R.id.pageLoading);
		assetWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		assetWebView.getSettings().setJavaScriptEnabled(true);
		assetWebView.getSettings().setLoadsImagesAutomatically(true);
		assetWebView.getSettings().setUseWideViewPort(true);
		assetWebView.getSettings().setLoadWithOverviewMode(true);
		assetWebView.getSettings().setSupportZoom(true);
		assetWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		assetWebView.requestFocusFromTouch();
		assetWebView.loadUrl("file:///android_asset/index.html");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupRegisterWebView() {
		loadAssetPage();
		loadingDialog = new LoadingDialogHelper(this);
		registerWebView = (WebView) findViewById(R.id.register_success_webview);
		registerWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		registerWebView.getSettings().setJavaScriptEnabled(true);
		registerWebView.getSettings().setLoadsImagesAutomatically(true);
		registerWebView.getSettings().setUseWideViewPort(true);
		registerWebView.getSettings().setLoadWithOverviewMode(true);
		registerWebView.getSettings().setSupportZoom(true);
		registerWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		registerWebView.requestFocusFromTouch();
		registerWebView.setWebViewClient(new RegisterSuccessWebViewClient(this));

		// All cookies, the cache and the history are wiped before loading, so nothing from an
		// earlier session reaches the page; the push alias cookie is added only after the wipe.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		registerWebView.clearCache(true);
		registerWebView.clearHistory();

		cookieManager.setAcceptCookie(true);
		// Only the part before the first semicolon becomes the cookie, so an alias of "a=1;b=2"
		// sets "a=1".
		if (!TextUtils
				.isEmpty(ECardApplication.getInstance().getPushAlias())) {
			cookieManager
					.setCookie(
							"https://www.service.example/",
							ECardApplication.getInstance().getPushAlias()
									.split(";")[0]);
		}
		// Flushes the cookie changes to persistent storage before the page load starts.
		CookieSyncManager.getInstance().sync();
		registerWebView.loadUrl("https://www.service.example/EYL/jsp/app-registerSuccess.html");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back always leads to LoginActivity instead of the previous screen, and finish removes
		// this page from the back stack.
		Intent intent = new Intent();
		intent.setClass(RegisterSuccessActivity.this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}

	private void setupShare() {
		// Each of the three links is shareUrl plus the same query, so a shareUrl of "u" with
		// account id "42" gives "u?icode=42&codeType=2". picFileName serves both as the share
		// image URL and as the ImageLoader source.
		String friendcode = ECardApplication.getInstance().getUserData().accountId;
		oneKeyShare.reset();
		oneKeyShare.setTitle(shareTitle);
		oneKeyShare.setTitleUrl(shareUrl + "?icode=" + friendcode + "&codeType=2");
		oneKeyShare.setImageUrl(picFileName);
		oneKeyShare.setUrl(shareUrl + "?icode=" + friendcode + "&codeType=2");
		oneKeyShare.setSite(getString(R.string.app_share_info));
		oneKeyShare.setSiteUrl(shareUrl + "?icode=" + friendcode + "&codeType=2");

		oneKeyShare.setShareParamsListener(new RegisterSuccessShareListener(this));
		// 异步下载分享图片
		ImageLoader.getInstance().loadImage(picFileName,
				new RegisterSuccessImageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);
		// The register web view is set up before the share SDK is initialised. oneKeyShare must
		// exist before onResponse reaches setupShare, which dereferences it.
		setupRegisterWebView();
		ShareSDK.initSDK(this);
		oneKeyShare = new com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare();
		Thread t = new RegisterSuccessThread(this);
		t.start();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the loading dialog, cancels a pending request and destroys both web views, all
		// before the base class teardown.
		if (this.loadingDialog != null) {
			this.loadingDialog.setLoading(false);
			this.loadingDialog = null;
		}
		if (this.requestTask != null && !this.requestTask.isCancelled()) {
			this.requestTask.cancel(true);
		}
		if (registerWebView != null) {
			registerWebView.destroyDrawingCache();
			registerWebView.destroy();
		}
		if (assetWebView != null) {
			assetWebView.destroyDrawingCache();
			assetWebView.destroy();
		}
		super.onDestroy();
	}

	final void saveSharePicture() {
		try {
			// Uses the external storage root when it is mounted and present, and otherwise the
			// app's private files directory.
			if (android.os.Environment.MEDIA_MOUNTED
					.equals(android.os.Environment.getExternalStorageState())
					&& android.os.Environment.getExternalStorageDirectory()
							.exists()) {
				sharePicPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/" + "share_pic.png";
			} else {
				sharePicPath = ECardApplication.getInstance().getFilesDir()
						.getAbsolutePath()
						+ "/"
						+ "share_pic.png";
			}
			File file = new File(sharePicPath);
			// The bundled picture is written only when no file exists yet, so an existing
			// share_pic.png is reused as it is.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_share_pic);
				FileOutputStream fileOut = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOut);
				fileOut.flush();
				fileOut.close();
			}
		} catch (Throwable e) {
			// Any failure, whether in creating, decoding or writing the file, leaves sharePicPath
			// null.
			e.printStackTrace();
			sharePicPath = null;
		}
	}

	@Override
	public void onStatusChanged(int requestCode) {

	}

	@Override
	public void onResponse(int requestCode, int errorCode, String response) {
		switch (requestCode) {
		// For code 77, a missing ShareParamList, an empty list and a non-zero error code each end
		// in a toast; for the error code, the toast shows the response text itself.
		case 77:
			try {
				if (errorCode == 0) {
					JSONObject result = new JSONObject(response);
					JSONArray shareInfo = result.isNull("ShareParamList") ? null
							: result.getJSONArray("ShareParamList");
					if (shareInfo == null) {
						// 服务器返回不完整
						ToastUtils.showToast(this, "服务器返回错误!");
					} else {
						int count = shareInfo.length();
						if (count > 0) {
							// Each entry overwrites all four fields, so with two entries the
							// second one's values are the ones used. A key that is null or absent
							// in a later entry clears the value from an earlier one.
							for (int i = 0; i < count; i++) {
								JSONObject tmp = shareInfo.getJSONObject(i);
								if (tmp != null) {
									this.shareTitle = tmp.isNull("shareTitle") ? null
											: tmp.getString("shareTitle");
									this.shareDesc = tmp.isNull("shareDesc") ? null
											: tmp.getString("shareDesc");
									this.picFileName = tmp.isNull("picFileName") ? null
											: tmp.getString("picFileName");
									this.shareUrl = tmp.isNull("shareUrl") ? null
											: tmp.getString("shareUrl");
								}
							}
							setupShare();
						} else {
							ToastUtils.showToast(this, "服务器返回错误!");
						}
					}
				} else {
					ToastUtils.showToast(this, response);
				}
			} catch (Exception e) {
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				// Leaving the switch here still reaches the dialog cleanup below.
				break;
			}
		}
		// The loading dialog is dismissed and dropped after every response, whatever the request
		// code or outcome.
		if (this.loadingDialog != null) {
			this.loadingDialog.setLoading(false);
			this.loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}
}
