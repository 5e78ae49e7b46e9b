/*
 * Shows the order-payment success screen and lets the user share a link from the action bar.
 * onCreate adds an OrderPaySuccessFragment carrying the commit time, initialises ShareSDK and
 * OneKeyShare, and starts a thread that is given this activity. When request 77 answers,
 * onResponse copies the share title, description, picture and URL into fields, and
 * setupShareContent fills OneKeyShare from them. prepareSharePic stores a local share icon path in
 * the static sharePicPath. The loading dialog is created on a status change and dropped after each
 * response.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.fragments.OrderPaySuccessFragment;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单支付成功提交后页面
 */
public class OrderPaySuccessActivity extends ActivityBase implements ResponseListener {
    /** 分享内容的标题 */
    private String shareTitle;
    /** 分享内容的描述 */
    String shareDesc;
    /** 分享内容的图片地址 */
    private String picFileName;
    /** 分享内容的URL */
    String shareUrl;
    /** 异步任务 */
    SessionRequestTask shareTask;
    /** 加载对话框 */
    LoadingDialogHelper loadingDialog;
    /** 分享即时通信工具设置 */
    com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare oneKeyShare;
    /** 分享的图片 */
    public static String sharePicPath;

    /**
     * 添加fragment
     */
    private void initFragment() {
        // commit_time is read from the launching intent's extras and handed to the fragment as its
        // own argument.
        Bundle bundle = getIntent().getExtras();
        String commit_time = bundle.getString("commit_time");
        OrderPaySuccessFragment fragment = new OrderPaySuccessFragment();
        Bundle args = new Bundle();
        args.putString("commit_time", commit_time);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.order_succeed_layout, fragment).commit();
    }

    /**
     * 设置分享中的内容
     */
    private void setupShareContent() {
        // The logged-in user's account id becomes the icode in every share URL, e.g. shareUrl S
        // and id 123 give S?icode=123&codeType=2.
        String icode = ECardApplication.getInstance().getUserData().accountId;
        // reset clears values left from an earlier response before the new ones are set.
        oneKeyShare.reset();
        oneKeyShare.setTitle(shareTitle);
        // The share link adds the account id as icode with codeType=2. The same URL is used for
        // the text and two other share fields.
        oneKeyShare.setTitleUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setImageUrl(picFileName);
        oneKeyShare.setUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setSite(getString(R.string.app_name));
        oneKeyShare.setSiteUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setShareParamsListener(new OrderShareCallback(this));
        // Loads the picture named by picFileName; OrderPaySuccessImageListener receives the result.
        ImageLoader.getInstance().loadImage(picFileName, new OrderPaySuccessImageListener(this));
    }

    /**
     * 将一个图片写入SDCard，用于分享时提供图标
     */
    final void prepareSharePic() {
        Bitmap iconBitmap = null;
        try {
            // 准备指定图片格式在运行期间是否存在，不存在则创建
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().exists()) {
                // The picture goes to the external storage root when it is mounted and present,
                // otherwise to the app's private files directory; both use the name share_pic.png.
                sharePicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share_pic.png";
            } else {
                sharePicPath = ECardApplication.getInstance().getFilesDir().getAbsolutePath() + "/share_pic.png";
            }
            File iconFile = new File(sharePicPath);
            // An existing file is reused as is, so the icon is written only the first time.
            if (!iconFile.exists()) {
                iconFile.createNewFile();
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_share_icon);
                FileOutputStream fos = new FileOutputStream(iconFile);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception or error thrown while choosing the path or writing the file leaves
            // sharePicPath null, so later readers of this static field get no picture path.
            sharePicPath = null;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.navibar));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarLayout = inflater.inflate(R.layout.action_bar_custom_layout, null);
        leftButton = (ImageButton) actionbarLayout.findViewById(R.id.back_button);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbar_back));
        RippleView masker = (RippleView) actionbarLayout.findViewById(R.id.back_button_masker);
        masker.setOnRippleCompleteListener(new OrderPaySuccessBackListener(this));
        rightButton = (ImageButton) actionbarLayout.findViewById(R.id.right_button);
        // The right button is shown with a share icon, and its ripple mask triggers
        // OrderPayShareListener once the ripple completes.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_bar_share));
        RippleView rightMasker = (RippleView) actionbarLayout.findViewById(R.id.right_button_masker);
        rightMasker.setVisibility(View.VISIBLE);
        rightMasker.setOnRippleCompleteListener(new OrderPayShareListener(this));
        bar.setCustomView(actionbarLayout);
        bar.show();
    }

    @Override
    public void onStatusChanged(int requestId) {
        // The dialog is created lazily and reused while a request runs; onResponse nulls it, so
        // the next status change builds a new one.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.setLoading(true);
    }

    @Override
    public void onResponse(int requestId, int status, String response) {
        JSONArray ShareParamList = null;
        switch (requestId) {
        // Only request 77 is handled; other ids skip straight to closing the dialog.
        case 77:
            try {
                // Status 0 means success; any other status shows the response text itself as a
                // toast.
                if (status == 0) {
                    JSONObject result = new JSONObject(response);
                    ShareParamList = result.isNull("ShareParamList") ? null : result.getJSONArray("ShareParamList");
                    if (null != ShareParamList) {
                        int length = ShareParamList.length();
                        if (length > 0) {
                            // Every element overwrites the same four fields, so with two entries
                            // the second entry's values are used; a key that is missing or null
                            // sets its field to null.
                            for (int i = 0; i < length; i++) {
                                JSONObject shareContent = ShareParamList.getJSONObject(i);
                                if (shareContent != null) {
                                    shareTitle = shareContent.isNull("shareTitle") ? null : shareContent.getString("shareTitle");
                                    shareDesc = shareContent.isNull("shareDesc") ? null : shareContent.getString("shareDesc");
                                    picFileName = shareContent.isNull("picFileName") ? null : shareContent.getString("picFileName");
                                    shareUrl = shareContent.isNull("shareUrl") ? null : shareContent.getString("shareUrl");
                                }
                            }
                            // Runs once after the loop, using whatever values the last processed
                            // entry left.
                            setupShareContent();
                        } else {
                            ToastUtils.show(this, "\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef\uff01");
                        }
                    } else {
                        ToastUtils.show(this, "\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef\uff01");
                    }
                } else {
                    ToastUtils.show(this, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logError("catch", e.getMessage());
            }
            break;
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onFailure(int status) {
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing NewMainActivity and removes the
        // activities above it, so back leaves the payment flow instead of returning to earlier
        // screens.
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_succeed_layout);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
        // ShareSDK is initialised before the OneKeyShare object that setupShareContent later fills
        // is created.
        ShareSDK.initSDK(this);
        oneKeyShare = new com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare();
        OrderPaySuccessThread sharePicWriter = new OrderPaySuccessThread(this);
        sharePicWriter.start(); // 启动一个线程写入文件
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        // cancel(true) may interrupt the task's worker thread; it is skipped when the task is
        // absent or already cancelled.
        if (shareTask != null && !shareTask.isCancelled()) {
            shareTask.cancel(true);
        }
        super.onDestroy();
    }
}
