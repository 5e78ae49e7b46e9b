/*
 * Image-loading callback for NewWithDrawCashActivity that shows the downloaded picture as a
 * WindowsAdvertisementDialog once loading succeeds. The start, failure and cancel callbacks only
 * forward to the superclass, so nothing appears unless loading completes. The dialog receives the
 * imageUrl passed to the constructor, not the URI the loader reports.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.dialog.WindowsAdvertisementDialog;

class WithDrawAdvertisementLoadListener extends SimpleImageLoadingListener {
  final NewWithDrawCashActivity activity;
  private final String imageUrl;

  WithDrawAdvertisementLoadListener(NewWithDrawCashActivity activity, String imageUrl) {
    this.activity = activity;
    this.imageUrl = imageUrl;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    super.onLoadingStarted(imageUri, view);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    super.onLoadingFailed(imageUri, view, failReason);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    super.onLoadingComplete(imageUri, view, loadedImage);
    // The dialog size comes from the bitmap's own pixel size; for example, a 720 by 1280 image
    // gives width 720 and height 1280.
    int imageHeight = loadedImage.getHeight();
    int imageWidth = loadedImage.getWidth();
    WindowsAdvertisementDialog advertisementDialog = new WindowsAdvertisementDialog(imageWidth, imageHeight, this
        .imageUrl, loadedImage);
    // The dialog is added through the activity's support fragment manager under a fixed tag.
    advertisementDialog.show(activity.getSupportFragmentManager(), "WindowsAdvertisementDialog");
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
    super.onLoadingCancelled(imageUri, view);
  }
}
