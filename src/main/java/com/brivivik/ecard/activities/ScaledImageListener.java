/*
 * Image-loader callback that, once a bitmap arrives, rescales it to the full display width while
 * keeping its aspect ratio. It puts the result into the ImageView given at construction rather
 * than into the view the loader passes in. The start, failure and cancel callbacks only defer to
 * the base listener.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ScaledImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener{

        private final ImageView imageView;
        /**
         * Used only to read the current display width.
         */
        final InstalmentsProductDetails activity;

        ScaledImageListener(InstalmentsProductDetails activity,ImageView imageView) {
            super();
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri,view,loadedImage);
            
            // 按屏幕宽度等比缩放图片
            int w = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Height follows the width ratio: for a 1080-pixel display and a 540x300 image,
            // 1080/540 = 2.0, so h = 600.
            int h = (int)(w/(float)loadedImage.getWidth() * loadedImage.getHeight());
            Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage, w, h, true);
            imageView.setImageBitmap(bitmap);
        }
        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            super.onLoadingFailed(imageUri,view,failReason);
        }
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }
    }
