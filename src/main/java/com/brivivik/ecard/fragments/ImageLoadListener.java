/*
 * Paints an oil card's image as the view background. The titlecard drawable is shown while loading
 * and after a failure or cancellation; the loaded bitmap is shown on success. Each callback calls
 * the superclass first, then changes the holder's imageView rather than the view passed in.
 */
package com.brivivik.ecard.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivivik.ecard.R;

class ImageLoadListener extends SimpleImageLoadingListener {

    final OilCardAdapter owner;
    private final OilCardImageHolder holder;

    ImageLoadListener(OilCardAdapter owner, OilCardImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        holder.imageView.setBackgroundResource(R.drawable.titlecard);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // The bitmap is wrapped in a BitmapDrawable because it is set as the background, which
        // takes a Drawable, not as the image content.
        holder.imageView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        holder.imageView.setBackgroundResource(R.drawable.titlecard);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
        holder.imageView.setBackgroundResource(R.drawable.titlecard);
    }
}
