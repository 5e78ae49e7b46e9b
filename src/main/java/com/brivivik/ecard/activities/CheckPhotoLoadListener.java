/*
 * Shows the state of CheckPhotoActivity's image load in its hint view. A loading message appears
 * while the load runs, the hint is hidden when the image arrives, and a failure message stays
 * visible if the image cannot be loaded.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CheckPhotoLoadListener extends SimpleImageLoadingListener {

    final CheckPhotoActivity activity;

    CheckPhotoLoadListener(CheckPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.activity.hintView.setText("正在加载中...");
        this.activity.hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        this.activity.hintView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The hint stays visible after a failure, so the message remains on screen until another
        // load starts and replaces it.
        this.activity.hintView.setText("加载图片失败...");
        this.activity.hintView.setVisibility(View.VISIBLE);

    }

}
