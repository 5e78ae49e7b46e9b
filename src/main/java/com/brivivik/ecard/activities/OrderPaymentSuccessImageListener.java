/*
 * Keeps the activity's loading dialog in step with the image load: it is shown on start and hidden
 * on completion, failure or cancellation. A successful load is saved with ToastUtils.saveBitmap
 * and shared from the path that call returns. In both the success and failure cases the share
 * panel is opened silently with its text set to an empty string.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

/**
 * Same flow as the pay-success listener, but falls back to
 * OrderPaymentSuccessActivity.shareImagePath.
 */
class OrderPaymentSuccessImageListener extends SimpleImageLoadingListener {
	final OrderPaymentSuccessActivity activity;

	OrderPaymentSuccessImageListener(final OrderPaymentSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// The dialog is created lazily and kept on the activity, so repeated loads share a single
		// dialog.
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialogHelper(activity);
		activity.loadingDialog.setLoading(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		// The share panel needs a file path, so the bitmap is written out first.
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
		activity.oneKeyShare.setImagePath(OrderPaymentSuccessActivity.shareImagePath);
		activity.oneKeyShare.setSilent(true);
		activity.oneKeyShare.show(activity);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		// Cancellation hides the dialog and skips sharing entirely.
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
	}

}
