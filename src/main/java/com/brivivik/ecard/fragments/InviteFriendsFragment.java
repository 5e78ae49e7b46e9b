/*
 * Builds an invite-friends screen: creating the view sets up two WebViews, loads a bundled page
 * into one, and starts a share-parameter query with both buttons disabled. The reply is handled in
 * onResponse under request code 77, which stores the title, description, picture and URL, loads
 * the remote invite page and enables the buttons. Share and preview both build a link from the
 * stored URL plus the account id as icode. Share hands these values to OneKeyShare and then loads
 * the picture through ImageLoader. onStatusChanged and onResponse open and close one shared
 * loading dialog, and onDestroy cancels the query and releases both WebViews and both dialogs.
 */
package com.brivivik.ecard.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.QrCodeDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteFriendsFragment extends FragmentBase implements
		View.OnClickListener, ResponseListener {

	WebView webView;

	WebView localWebView;

	/**
	 * Base link from the last ShareParamList entry; it stays null until a reply arrives, and every
	 * share and preview link is formatted from it.
	 */
	String shareUrl;

	String shareDesc;

	private String shareTitle;

	/**
	 * Picture location from the reply, given to OneKeyShare as the image URL and also loaded
	 * through ImageLoader.
	 */
	private String picFileName;
	private Button shareButton;
	private Button previewButton;
	private SessionRequestTask requestTask;
	private LoadingDialogHelper loadingDialog;
	OneKeyShare oneKeyShare;
	LoadingDialogHelper progressDialog;
	/**
	 * Static path of the copied share picture, set by savePicToStorage; it is null after a failed
	 * copy.
	 */
	public static String sharePicPath;

	private void setupLocalWebView() {
		localWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		localWebView.getSettings().setJavaScriptEnabled(true);
		localWebView.getSettings().setLoadsImagesAutomatically(true);
		localWebView.getSettings().setUseWideViewPort(true);
		localWebView.getSettings().setLoadWithOverviewMode(true);
		localWebView.getSettings().setSupportZoom(true);
		localWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		localWebView.requestFocusFromTouch();
		// Only this WebView gets the bundled asset page, and it has no custom WebViewClient,
		// unlike webView.
		localWebView.loadUrl("file:///android_asset/index.html");
	}

	private void initViews(View view) {
		webView = (WebView) view.findViewById(R.id.invite_friends_view);
		localWebView = (WebView) view.findViewById(R.id.local_web);
		setupLocalWebView();
		setupWebView();

		shareButton = (Button) view.findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		// Both buttons stay disabled until onResponse has parsed a non-empty ShareParamList, so
		// share and preview run only after the share fields were filled in.
		shareButton.setEnabled(false);

		previewButton = (Button) view.findViewById(R.id.preview_button);
		previewButton.setOnClickListener(this);
		previewButton.setEnabled(false);

		// The task is kept so onDestroy can cancel it; its reply arrives in onResponse.
		requestTask = ApiRequests.getInstance().queryCardList(getActivity(),
				this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocusFromTouch();
		// Only webView gets a custom client, built with a reference to this fragment.
		webView.setWebViewClient(new InviteWebViewClient(this));
	}

	private void share() {
		// The account id becomes icode: with shareUrl "base" and id "1001", each link reads
		// "base?icode=1001&codeType=2". getUserData() must be non-null here.
		String inviteCode = ECardApplication.getInstance().getUserData().accountId;
		oneKeyShare.init();
		oneKeyShare.setTitle(shareTitle);
		oneKeyShare.setTitleUrl(String
				.format("%s?icode=%s&codeType=2", shareUrl, inviteCode));
		oneKeyShare.setImageUrl(picFileName);
		oneKeyShare.setUrl(String
				.format("%s?icode=%s&codeType=2", shareUrl, inviteCode));
		oneKeyShare.setSite(getString(R.string.share));
		oneKeyShare.setSiteUrl(String.format("%s?icode=%s&codeType=2", shareUrl,
				inviteCode));
		// The params listener and the image load both receive this fragment; the image load is the
		// last step, after every share field is set.
		oneKeyShare.setShareParamsListener(new InviteShareParamsSetter(this));
		ImageLoader.getInstance().loadImage(picFileName,
				new InviteQrLoadListener(this));
	}

	/**
	 * Uses the external storage root when it is mounted and exists, otherwise the app's files
	 * directory, and writes the bundled share_pic drawable there as a PNG at quality 100.
	 */
	final void savePicToStorage() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				sharePicPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/share_pic.png";
			} else {
				sharePicPath = ECardApplication.getInstance().getFilesDir()
						.getAbsolutePath()
						+ "/share_pic.png";
			}

			File fi = new File(sharePicPath);
			// An existing file is reused as is, so the drawable is written only when no file
			// exists yet at that location.
			if (!fi.exists()) {
				fi.createNewFile();
				Bitmap bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.share_pic);
				FileOutputStream fos = new FileOutputStream(fi);
				bm.compress(CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}

		} catch (Throwable t) {
			t.printStackTrace();
			// Any failure, including storage or decode errors, leaves sharePicPath null.
			sharePicPath = null;
		}
	}

	@Override
	public void onStatusChanged(int status) {
		// The dialog is created lazily and shared with onResponse, which hides it and drops it.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(getActivity());
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int resultCode, String response) {
		JSONObject json = null;
		switch (requestCode) {
		// 77 is the code of the share-parameter query; other codes skip straight to closing the
		// dialog.
		case 77:
			try {
				if (resultCode == 0) {
					json = new JSONObject(response);
					JSONArray array = json.isNull("ShareParamList") ? null
							: json.getJSONArray("ShareParamList");
					if (array != null) {
						int len = array.length();
						if (len > 0) {
							// Each non-null entry overwrites all four fields, with null for
							// missing keys, so the last entry wins; for two entries, the second
							// one's title and URL remain.
							for (int i = 0; i < len; i++) {
								JSONObject obj = array.getJSONObject(i);
								if (obj != null) {
									this.shareTitle = obj.isNull("shareTitle") ? null
											: obj.getString("shareTitle");
									this.shareDesc = obj.isNull("shareDesc") ? null
											: obj.getString("shareDesc");
									this.picFileName = obj
											.isNull("picFileName") ? null : obj
											.getString("picFileName");
									this.shareUrl = obj.isNull("shareUrl") ? null
											: obj.getString("shareUrl");
								}
							}
							// The remote page loads after any non-empty list, even when every
							// entry was null.
							webView.loadUrl("https://www.share.example/EYL/jsp/InviteFriends.html");

							this.previewButton.setEnabled(true);

							this.shareButton.setEnabled(true);
						} else {
							ToastUtils.show(getActivity(), "服务器返回错误！");
						}

					} else {
						ToastUtils.show(getActivity(), "服务器返回错误！");
					}
				} else {
					// On a non-zero result code, the raw response text is shown as the toast.
					ToastUtils.show(getActivity(), response);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Parse errors are logged and swallowed; the buttons then keep whatever state they
				// had.
				FileLogger.logError("catch", e.getMessage());
			}
			break;
		default:
			break;
		}

		// This runs for every request code, so each reply ends the loading state started in
		// onStatusChanged.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_button:
			share();
			break;
		case R.id.preview_button:
			// Preview shows a QR code dialog for the same link that share() builds.
			String icode = ECardApplication.getInstance().getUserData().accountId;
			String shareUrl = String.format("%s?icode=%s&codeType=2",
					this.shareUrl, icode);
			new QrCodeDialog(this.getActivity(), shareUrl).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is initialised before OneKeyShare is created, and the load thread starts with
		// this fragment before any view exists.
		ShareSDK.initSDK(getActivity());
		oneKeyShare = new OneKeyShare();
		new InviteFriendsLoadThread(this).start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invite_friends, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A query not yet cancelled is cancelled first; both dialogs are then dismissed and both
		// WebViews destroyed.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}

		if (localWebView != null) {
			localWebView.destroyDrawingCache();
			localWebView.destroy();
		}

		if (webView != null) {
			webView.destroyDrawingCache();
			webView.destroy();
		}

		if (progressDialog != null) {
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// A leftover dialog is hidden on return but kept, so onResponse can still release it.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
		}
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
