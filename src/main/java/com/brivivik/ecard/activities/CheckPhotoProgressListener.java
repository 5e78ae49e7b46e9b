package com.brivivik.ecard.activities;

import android.view.View;

import com.a.a.b.f.b;

/**
 * Progress callback that does nothing.
 */
class CheckPhotoProgressListener implements b {

    final CheckPhotoActivity activity;

    CheckPhotoProgressListener(CheckPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, int current,
            int total) {

    }

}
