/*
 * Connects the share image download to the share panel for the registration success screen.
 * Loading start shows the activity's dialog, and every outcome hides it again. Success and failure
 * both open the panel silently with blank text and differ only in which image path they use.
 * Cancellation opens no panel.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

class RegisterSuccessImageListener extends SimpleImageLoadingListener{

	final RegisterSuccessActivity activity;
	
	RegisterSuccessImageListener(final RegisterSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// The dialog is created on first use and stored on the activity, so repeated loads share
		// one instance.
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialogHelper(activity);
		activity.loadingDialog.setLoading(true);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		// 将Bitmap存入文件并获取文件地址
		String path = ToastUtils.saveBitmap(loadedImage);
		// 从定向oneKeyShare中的图片

		activity.oneKeyShare.setText("");
		activity.oneKeyShare.setImagePath(path);
		// Silent mode with blank text, matching the failure path below.
		activity.oneKeyShare.setSilent(true);
		activity.oneKeyShare.show(activity);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
		activity.oneKeyShare.setText("");
		// On failure, the static sharePicPath picture is used in place of the download.
		activity.oneKeyShare.setImagePath(RegisterSuccessActivity.sharePicPath);
		activity.oneKeyShare.setSilent(true);
		activity.oneKeyShare.show(activity);
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		// Cancellation only hides the dialog.
		if (activity.loadingDialog != null)
			activity.loadingDialog.setLoading(false);
	}

}
