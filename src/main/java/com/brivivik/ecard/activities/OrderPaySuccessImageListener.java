/*
 * Drives sharing once the share image has been fetched through the image loader. Loading start
 * shows the activity's loading dialog, and completion, failure and cancellation each hide it. On
 * success the downloaded picture is saved to a file and shared from that path; on failure the
 * activity's static sharePicPath picture is shared instead. In both cases the share panel opens in
 * silent mode with blank text.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

class OrderPaySuccessImageListener extends SimpleImageLoadingListener {
	final OrderPaySuccessActivity activity;

	OrderPaySuccessImageListener(final OrderPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// The dialog is created on first use and stored on the activity, so later loads reuse the
		// same instance.
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialogHelper(activity);
		activity.loadingDialog.setLoading(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		// The share panel takes an image path rather than a Bitmap, so the loaded image is written
		// to a file first.
		String path = ToastUtils.saveBitmap(loadedImage);
		activity.oneKeyShare.setText("");
		activity.oneKeyShare.setImagePath(path);
		activity.oneKeyShare.setSilent(true);
		activity.oneKeyShare.show(activity);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		activity.oneKeyShare.setText("");
		activity.oneKeyShare.setImagePath(OrderPaySuccessActivity.sharePicPath);
		activity.oneKeyShare.setSilent(true);
		activity.oneKeyShare.show(activity);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		// Cancellation only hides the dialog; no share panel is opened.
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
	}

}
