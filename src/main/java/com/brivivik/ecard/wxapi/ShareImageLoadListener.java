/*
 * Drives the share sheet from the image loader's progress on the share picture, using the
 * activity's shared loading dialog and share helper. When loading starts, the dialog is shown, and
 * it is created first if absent. Completion and failure both hide the dialog and then open the
 * share sheet silently with a local image path. On completion that path points to the downloaded
 * bitmap saved to disk; on failure it is the bundled fallback picture. Cancellation only hides the
 * dialog and shows no share sheet.
 */
package com.brivivik.ecard.wxapi;

import android.graphics.Bitmap;
import android.view.View;

import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

class ShareImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final WXPayEntryActivity activity;

	ShareImageLoadListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialogHelper(this.activity);
		}
		activity.loadingDialog.setLoading(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		super.onLoadingComplete(imageUri, view, loadedBitmap);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.setLoading(false);
		}
		String path = ToastUtils.saveBitmap(loadedBitmap);
		// The remote image URL is cleared so that the share uses the local file path instead.
		activity.shareHelper.setImageUrl("");
		activity.shareHelper.setImagePath(path);
		activity.shareHelper.setSilent(true);
		activity.shareHelper.show(this.activity);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.setLoading(false);
		}
		activity.shareHelper.setImageUrl("");
		// This path is written by the background save thread and is null if that save threw.
		activity.shareHelper.setImagePath(WXPayEntryActivity.sharePicPath);
		activity.shareHelper.setSilent(true);
		activity.shareHelper.show(activity);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.setLoading(false);
		}
	}
}
