package com.brivivik.ecard.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.ToastUtils;

/**
 * A class for showing photo in full screen.
 * 
 */
public class CheckPhotoActivity extends ActivityBase implements OnClickListener {
    private ImageView          photoView;
    private String             photoUrl;
    private d_2        options;
    TextView            hintView;
    
    private void loadPhoto() {
        photoView = (ImageView) findViewById(R.id.fullscreen_photo);
        hintView = (TextView) findViewById(R.id.hint_text);
        // finish() does not return from this method, so the load call below still runs for an
        // empty or null URL.
        if (photoUrl == null || "".equals(photoUrl)) {
            ToastUtils.show(this, "图片地址错误!");
            finish();
        }
        g_2.a().a(photoUrl, photoView, options,
                new CheckPhotoLoadListener(this),
                new CheckPhotoProgressListener(this));
    }
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout and options are set up; loadPhoto checks it.
        photoUrl = getIntent().getStringExtra("PhotoUrl");
        setContentView(R.layout.activity_fullscreen);
        // Built before loadPhoto, which passes these options to the loader.
        options = new f_2()
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(
                        com.a.a.b.a.e.EXACTLY).a();
        loadPhoto();
    }
}
