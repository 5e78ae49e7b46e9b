/*
 * Drives the share step on the discount screen from an image load. The activity's loading dialog
 * shows while the picture loads, and then the activity's one-key share panel opens in silent mode.
 * A loaded bitmap is saved to a file and shared by its path. A failed load shares
 * DiscountActivity.sharePicPath instead. A cancelled load only hides the dialog and opens no share
 * panel.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

class DiscountImageLoadListener extends SimpleImageLoadingListener {

    final DiscountActivity activity;

    DiscountImageLoadListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);

        // The dialog is created lazily here, which is why the other callbacks null-check it before
        // hiding it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialogHelper(activity);
        }
        activity.loadingDialog.setLoading(true);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setLoading(false);
        }
        String imgPath = ToastUtils.saveBitmap(loadedImage);
        // The image URL is blanked and the saved file path is set, so the share uses the local
        // file.
        activity.oneKeyShare.setImageUrl("");
        activity.oneKeyShare.setImagePath(imgPath);
        activity.oneKeyShare.setSilent(true);
        activity.oneKeyShare.show(activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setLoading(false);
        }
        activity.oneKeyShare.setImageUrl("");
        activity.oneKeyShare.setImagePath(DiscountActivity.sharePicPath);
        activity.oneKeyShare.setSilent(true);
        activity.oneKeyShare.show(activity);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setLoading(false);
        }
    }

}
