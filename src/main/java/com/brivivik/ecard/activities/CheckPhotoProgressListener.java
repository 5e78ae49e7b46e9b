/*
 * Progress listener for CheckPhotoActivity's image loads. The callback body is empty, so the
 * current and total counts reported during a download change nothing on screen.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class CheckPhotoProgressListener implements ImageLoadingProgressListener {

    final CheckPhotoActivity activity;

    CheckPhotoProgressListener(CheckPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current,
            int total) {

    }

}
