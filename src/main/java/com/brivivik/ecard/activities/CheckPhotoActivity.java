/*
 * Shows one image full screen, with its address taken from the "PhotoUrl" extra. onCreate reads
 * the extra, sets the layout and builds the Universal Image Loader options. loadPhoto then passes
 * the address, the ImageView and those options to ImageLoader together with load and progress
 * listeners.
 */
package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.ToastUtils;

/**
 * A class for showing photo in full screen.
 * 
 */
public class CheckPhotoActivity extends ActivityBase implements OnClickListener {
    private ImageView          photoView;
    private String             photoUrl;
    private DisplayImageOptions options;
    TextView            hintView;
    
    private void loadPhoto() {
        photoView = (ImageView) findViewById(R.id.fullscreen_photo);
        hintView = (TextView) findViewById(R.id.hint_text);
        // A null or empty address shows an error toast and closes the activity.
        if (photoUrl == null || "".equals(photoUrl)) {
            ToastUtils.show(this, "图片地址错误!");
            finish();
        }
        ImageLoader.getInstance().displayImage(photoUrl, photoView, options,
                new CheckPhotoLoadListener(this),
                new CheckPhotoProgressListener(this));
    }
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoUrl = getIntent().getStringExtra("PhotoUrl");
        setContentView(R.layout.activity_fullscreen);
        // Caching in memory and on disk lets a reopened photo skip the download; RGB_565 uses 2
        // bytes per pixel with no alpha, and EXACTLY scales the image down to the target view
        // size.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(
                        ImageScaleType.EXACTLY).build();
        loadPhoto();
    }
}
