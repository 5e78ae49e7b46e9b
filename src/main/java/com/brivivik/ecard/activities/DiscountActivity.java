/*
 * Hosts a message-center web page and a bundled help page, and prepares the data for sharing a
 * discount link. onCreate sets up both web views and the share helper, then starts a
 * DiscountRefreshThread. Share parameters come back through onResponse under response id 77. That
 * call fills the share fields and hands them to initShareContent, which configures OneKeyShare and
 * preloads the share image. The action bar's right ripple button carries a
 * DiscountShareOrLoginListener, and onDestroy hides the loading dialog, cancels the pending
 * request and destroys both web views.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountActivity extends ActivityBase implements ResponseListener {

    /**
     * onResponse writes these share fields from the last item of ShareParamList, and
     * initShareContent reads them; a field is Java null when its JSON value is null or missing.
     */
    String shareDesc;
    String shareUrl;
    /**
     * Static, so the image path outlives this activity; prepareSharePic sets it to the written
     * PNG's absolute path, or to null when writing throws.
     */
    public static String sharePicPath;
    private String shareTitle;
    OneKeyShare oneKeyShare;
    private String sharePicFileName;
    SessionRequestTask requestTask;
    /**
     * Non-null only while the dialog may still be showing; onResponse and onDestroy each hide it
     * and clear the reference, so it is dismissed at most once.
     */
    LoadingDialogHelper loadingDialog;
    WebView messageWebView, helpWebView;

    /**
     * Unlike the message view, this view gets no WebViewClient and no cookies; it only loads a
     * page packaged in the app's assets.
     */
    private void initHelpWebView() {
        helpWebView = (WebView) findViewById(R.id.help_web_view);
        helpWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.getSettings().setLoadsImagesAutomatically(true);
        helpWebView.getSettings().setUseWideViewPort(true);
        helpWebView.getSettings().setLoadWithOverviewMode(true);
        helpWebView.getSettings().setSupportZoom(true);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        helpWebView.requestFocusFromTouch();
        helpWebView.loadUrl("file:///android_asset/index.html");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initMessageCenter() {
        initHelpWebView();

        loadingDialog = new LoadingDialogHelper(this);
        messageWebView = (WebView) findViewById(R.id.message_web_view);
        messageWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        messageWebView.getSettings().setJavaScriptEnabled(true);
        messageWebView.getSettings().setLoadsImagesAutomatically(true);
        messageWebView.getSettings().setUseWideViewPort(true);
        messageWebView.getSettings().setLoadWithOverviewMode(true);
        messageWebView.getSettings().setSupportZoom(true);
        messageWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        messageWebView.requestFocusFromTouch();
        messageWebView.setWebViewClient(new MessageWebViewClient(this));

        // The sync manager must exist before the sync call below. Cookies, cache and history are
        // wiped first so no session from an earlier login carries into this page.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        messageWebView.clearCache(true);
        messageWebView.clearHistory();
        cookieManager.setAcceptCookie(true);

        // The alias holds ';'-separated parts and only the first becomes the cookie, e.g. "t1;t2"
        // gives "t1". With an empty alias no cookie is set and the page loads without a session.
        if (!TextUtils.isEmpty(ECardApplication.getInstance().getPushAlias())) {
            String authToken = ECardApplication.getInstance().getPushAlias().split(";")[0];
            cookieManager.setCookie("https://www.card-service.example/", authToken);
        }

        CookieSyncManager.getInstance().sync();
        // Loaded only after the sync so the request carries the cookie just set.
        messageWebView.loadUrl("https://www.card-service.example/EYL/jsp/messagecenter.html");
    }

    /**
     * Builds the same link three times from shareUrl plus the user's accountId, e.g. shareUrl "S"
     * and accountId "123" give "S?icode=123&codeType=2". reset drops the parameters of any earlier
     * response first.
     */
    private void initShareContent() {
        String icode = ECardApplication.getInstance().getUserData().accountId;
        oneKeyShare.reset();
        oneKeyShare.setTitle(shareTitle);
        oneKeyShare.setTitleUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setImageUrl(sharePicFileName);
        oneKeyShare.setUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setSite(getString(R.string.app_name));
        oneKeyShare.setSiteUrl(String.format("%s?icode=%s&codeType=2", shareUrl, icode));
        oneKeyShare.setShareParamsListener(new DiscountShareListener(this));
        // The share image is loaded asynchronously; DiscountImageLoadListener receives the result.
        ImageLoader.getInstance().loadImage(sharePicFileName, new DiscountImageLoadListener(this));
    }

    /**
     * Picks external storage when it is mounted and present, and the app's files directory
     * otherwise. It writes the launcher icon there as a PNG, and any error leaves sharePicPath
     * null.
     */
    final void prepareSharePic() {
        try {
            if ("mounted".equals(Environment.getExternalStorageState()) &&
                    Environment.getExternalStorageDirectory().exists()) {
                sharePicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share_pic.png";
            } else {
                sharePicPath = ECardApplication.getInstance().getFilesDir().getAbsolutePath() + "/share_pic.png";
            }
            File file = new File(sharePicPath);
            // An existing file is kept as is, so the icon is written only on the first call for
            // that location.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sharePicPath = null;
        }
    }

    /**
     * Swaps in a custom action bar view with a back ripple that returns to the main page. The
     * right image button stays hidden while its ripple wrapper is shown and handles the
     * share-or-login tap.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_normal_title));
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customActionBarView = inflator.inflate(R.layout.actionbar_custom_view_main_page, null);
        leftButton = (ImageButton) customActionBarView.findViewById(R.id.actionbar_home_btn_left);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left));
        RippleView ripple = (RippleView) customActionBarView.findViewById(R.id.action_bar_left_button_ripple);
        ripple.setOnRippleCompleteListener(new BackToMainListener(this));

        rightButton = (ImageButton) customActionBarView.findViewById(R.id.actionbar_home_btn_right);
        rightButton.setVisibility(View.GONE);
        rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_discount_share));
        RippleView shareButton = (RippleView) customActionBarView.findViewById(R.id.action_bar_right_button_ripple);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnRippleCompleteListener(new DiscountShareOrLoginListener(this));
        actionBar.setCustomView(customActionBarView);
        actionBar.show();
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onResponse(int responseId, int code, String data) {
        // Only response id 77 is parsed; any other id falls through to the dialog cleanup below.
        switch (responseId) {
            case 77:
                try {
                    // A non-zero code means failure, and the server's data string is shown as the
                    // toast text.
                    if (code == 0) {
                        final JSONObject responseJson = new JSONObject(data);
                        // A missing, null or empty ShareParamList gives the same error toast and
                        // leaves the share content unset.
                        final JSONArray shareParamList = responseJson.isNull("ShareParamList") ?
                                null : responseJson.getJSONArray("ShareParamList");
                        if (shareParamList != null) {
                            int len = shareParamList.length();
                            if (len > 0) {
                                // Each item overwrites all four fields, so the last non-null item
                                // wins; with two items, only the second item's values are used.
                                for (int i = 0; i < len; i++) {
                                    final JSONObject shareItem = shareParamList.getJSONObject(i);
                                    if (shareItem != null) {
                                        shareTitle = shareItem.isNull("shareTitle") ?
                                                null : shareItem.getString("shareTitle");
                                        shareDesc = shareItem.isNull("shareDesc") ?
                                                null : shareItem.getString("shareDesc");
                                        sharePicFileName = shareItem.isNull("picFileName") ?
                                                null : shareItem.getString("picFileName");
                                        shareUrl = shareItem.isNull("shareUrl") ?
                                                null : shareItem.getString("shareUrl");
                                    }
                                }
                                // Runs once, after the loop, with whatever values the fields ended
                                // up holding.
                                initShareContent();
                            } else {
                                ToastUtils.showToast(this, "服务器返回错误!");
                            }
                        } else {
                            ToastUtils.showToast(this, "服务器返回错误!");
                        }
                    } else {
                        ToastUtils.showToast(this, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logError("catch", e.getMessage());
                }
                break;
        }
        // Runs for every response id, handled or not, so the loading dialog never outlives the
        // first response.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onFailure(int responseId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The layout must be set before initMessageCenter looks up the web views. ShareSDK and
     * oneKeyShare are set up before the refresh thread starts, because its response leads to
     * initShareContent, which uses oneKeyShare.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initMessageCenter();

        ShareSDK.initSDK(this);
        oneKeyShare = new OneKeyShare();

        new DiscountRefreshThread(this).start();
    }

    /**
     * Tears down in this order before calling super: the dialog, then the pending request task,
     * then both web views.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        if (requestTask != null && !requestTask.isCancelled()) {
            requestTask.cancel(true);
        }
        if (messageWebView != null) {
            messageWebView.destroyDrawingCache();
            messageWebView.destroy();
        }
        if (helpWebView != null) {
            helpWebView.destroyDrawingCache();
            helpWebView.destroy();
        }
        super.onDestroy();
    }
}
