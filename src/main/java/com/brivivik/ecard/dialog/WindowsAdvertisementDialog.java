/*
 * Shows an advertisement picture in a dialog with no title bar. The dialog is sized to fit within
 * 70% of the screen's width and height while keeping the picture's aspect ratio, and it shakes
 * each time it resumes. The bitmap given to the constructor is scaled on the first resume, placed
 * in the image view and then recycled. Tapping the picture cancels the dialog and opens
 * WebViewAdvertisementActivity with the stored URL; the close button only dismisses.
 */
package com.brivivik.ecard.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.WebViewAdvertisementActivity;

public class WindowsAdvertisementDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Source picture width, and with imageHeight the basis of the aspect ratio in onResume; both
     * must be nonzero for the scale to be finite.
     */
    private int imageWidth;

    private int imageHeight;

    private ImageView bannerImage;

    private ImageView closeButton;

    private String url;

    /**
     * Held only until the first onResume, which scales it, recycles it and clears this field.
     */
    private Bitmap bitmap;

    public WindowsAdvertisementDialog() {
        super();
    }

    public WindowsAdvertisementDialog(int width, int height, String url, Bitmap bitmap) {
        super();
        this.url = url;
        this.bitmap = bitmap;
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * Over 1000 ms the view shrinks to 0.9 for the first fifth, grows to 1.1 from 30% to 90% of
     * the run and returns to 1. Meanwhile rotation swings between -3 and +3 degrees times
     * amplitude, so an amplitude of 1 gives a 3 degree swing.
     */
    public static ObjectAnimator createShakeAnimator(View view, final float amplitude) {
        final PropertyValuesHolder xSclae = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));

        final PropertyValuesHolder ySclae = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));

        // Rotation holds at -3 through the first 20%, then changes sign at each tenth of the run
        // and ends at 0, so the view finishes upright.
        final PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -3f * amplitude),
                Keyframe.ofFloat(0.2f, -3f * amplitude),
                Keyframe.ofFloat(0.3f,  3f * amplitude),
                Keyframe.ofFloat(0.4f, -3f * amplitude),
                Keyframe.ofFloat(0.5f,  3f * amplitude),
                Keyframe.ofFloat(0.6f, -3f * amplitude),
                Keyframe.ofFloat(0.7f,  3f * amplitude),
                Keyframe.ofFloat(0.8f, -3f * amplitude),
                Keyframe.ofFloat(0.9f,  3f * amplitude),
                Keyframe.ofFloat(1f, 0f));
        // The animator is returned unstarted; the caller starts it.
        return ObjectAnimator.ofPropertyValuesHolder(view, xSclae, ySclae, rotate).setDuration(1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog that the framework recreates has no picture (the bitmap is recycled once
        // shown), so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advertisement_image_view:
            {
                // cancel, unlike the close button's dismiss, also runs any cancel listener set on
                // the dialog.
                this.getDialog().cancel();
                Intent intent = new Intent(getActivity(), WebViewAdvertisementActivity.class);
                // The URL given to the constructor is passed under the extra key eventshowurl.
                intent.putExtra("eventshowurl", url);
                startActivity(intent);
            }
                break;
            case R.id.advertisement_close_button:
                this.getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_advertisement_windows, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        bannerImage = (ImageView)view.findViewById(R.id.advertisement_image_view);
        closeButton = (ImageView)view.findViewById(R.id.advertisement_close_button);
        bannerImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 按图片比例设置对话框大小并播放抖动动画
    @Override
    public void onResume() {
        super.onResume();
        // The box allowed for the picture is 70% of the display's width and 70% of its height.
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        float cal_widht = (float)(width * 0.7);
        float cal_height = (float)(height * 0.7);
        Bitmap tempBitmap = null;
        float scaleHeight;
        float scaleWidth;
        // The smaller of the two ratios is used for both axes, so the picture fits the box. A 1080
        // by 1920 display gives a 756 by 1344 box, and a 600 by 400 picture gets 1.26 against
        // 3.36, so it becomes 756 by 504.
        if (cal_widht / (float)imageWidth <= cal_height / (float)imageHeight) {
            scaleWidth = cal_widht / (float)imageWidth;
            scaleHeight = scaleWidth;
        } else {
            scaleHeight = cal_height / (float)imageHeight;
            scaleWidth = scaleHeight;
        }
        int ratioWidth = (int)(imageWidth * scaleWidth);
        int ratioHeight = (int)(imageHeight * scaleHeight);
        // 原图在第一次显示后已回收，再次恢复时不再缩放
        if (bitmap != null) {
            // The filtered, scaled copy is made before the source is recycled; after the recycle
            // the source can no longer be drawn.
            tempBitmap = Bitmap.createScaledBitmap(bitmap, ratioWidth, ratioHeight,true);
            bitmap.recycle();
            bitmap = null;
        }

        // The window takes the scaled size on every resume, even when no new bitmap is set and the
        // image view keeps the earlier one.
        lp.width = ratioWidth;
        lp.height = ratioHeight;
        this.getDialog().getWindow().setAttributes(lp);

        if (bannerImage != null && tempBitmap != null) {
            bannerImage.setImageBitmap(tempBitmap);
        }
        // The shake is applied to the dialog's decor view, so the whole window moves, and it plays
        // again on each resume, such as on return from the advertisement page.
        View v = getDialog().getWindow().getDecorView();
        ObjectAnimator anim = createShakeAnimator(v, 1f);
        anim.start();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
