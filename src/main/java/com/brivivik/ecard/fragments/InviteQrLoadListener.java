/*
 * Reacts to Universal Image Loader events for the invite image by driving the fragment's loading
 * dialog and its one-key share. Start creates the dialog if needed and shows it. Completion saves
 * the loaded bitmap and shares that file, and failure shares the fragment's static sharePicPath
 * instead. Cancellation only hides the dialog. Both the dialog and the share object are fields of
 * InviteFriendsFragment that all four callbacks share.
 */
package com.brivivik.ecard.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

 class InviteQrLoadListener extends SimpleImageLoadingListener {
  
  final InviteFriendsFragment fragment;
  InviteQrLoadListener(InviteFriendsFragment fragment) {
  	this.fragment = fragment;
  }
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// The dialog is created on the first load and reused for later loads.
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new LoadingDialogHelper(fragment.getActivity());
		}

		fragment.progressDialog.setLoading(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// Guarded because the dialog only exists after onLoadingStarted has created it.
		if (fragment.progressDialog != null) {
			fragment.progressDialog.setLoading(false);
		}
		String filePath = ToastUtils.saveBitmap(loadedImage);
		// The URL is cleared and a local file path set, so the share uses the saved bitmap file.
		fragment.oneKeyShare.setImageUrl("");
		fragment.oneKeyShare.setImagePath(filePath); // 分享图片路径
		fragment.oneKeyShare.setSilent(true);
		fragment.oneKeyShare.show(fragment.getActivity());
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);

		if (fragment.progressDialog != null) {
			fragment.progressDialog.setLoading(false);
		}

		fragment.oneKeyShare.setImageUrl("");
		// A failed download still opens the share, using the fragment's static picture path
		// instead.
		fragment.oneKeyShare.setImagePath(InviteFriendsFragment.sharePicPath); // 分享图片路径
		fragment.oneKeyShare.setSilent(true);
		fragment.oneKeyShare.show(fragment.getActivity());

	}

	/**
	 * Cancellation hides the loading dialog without opening the share.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		if (fragment.progressDialog != null) {
			fragment.progressDialog.setLoading(false);
		}
	}
};
