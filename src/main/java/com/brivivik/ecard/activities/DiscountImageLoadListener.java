package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b;
import com.a.a.b.f.c;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.utils.ToastUtils;

/**
 * Image load callbacks that open one-key share once the share image is ready, or fall back to the
 * bundled picture.
 */
class DiscountImageLoadListener extends c {

    final DiscountActivity activity;

    DiscountImageLoadListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
        super.a(imageUri, view);

        // The dialog is created lazily because the activity may not have one yet.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialogHelper(activity);
        }
        activity.loadingDialog.setLoading(true);
    }

    @Override
    public void a(String imageUri, View view,
            Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setLoading(false);
        }
        // The loaded bitmap is saved to a file so that share receives a path.
        String imgPath = ToastUtils.saveBitmap(loadedImage);
        activity.oneKeyShare.d("");
        activity.oneKeyShare.c(imgPath);
        activity.oneKeyShare.a(true);
        activity.oneKeyShare.a(activity);
    }

    @Override
    public void a(String imageUri, View view, b failReason) {
        super.a(imageUri, view, failReason);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setLoading(false);
        }
        activity.oneKeyShare.d("");
        // On failure the static sharePicPath is shared in place of the loaded image.
        activity.oneKeyShare.c(DiscountActivity.sharePicPath);
        activity.oneKeyShare.a(true);
        activity.oneKeyShare.a(activity);
    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
    }

}
