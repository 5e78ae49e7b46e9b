/*
 * Shows one of several fixed pages, picked by the "htmltype" intent extra. Most values load a web
 * page in a JavaScript-enabled WebView and hide the title. Values 5 and 6 instead hide the WebView
 * and show a string resource as the title. onCreate sets the layout, reads the extra and calls
 * initWebView, whose loading dialog is driven by HtmlWebViewClient and released in onDestroy. The
 * custom action bar's left ripple button goes back, and its right button is hidden.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.widget.RippleView;

@SuppressLint("SetJavaScriptEnabled")
public class htmlActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Package-visible so HtmlWebViewClient can show and hide it. It is null after onDestroy.
     */
    LoadingDialogHelper loadingDialog;
    private WebView webView;
    private TextView titleText;
    /**
     * Stays 0 when the extra is missing, which loads the case 0 page.
     */
    private int htmlType;

    private void initWebView() {
        // Created before the client is attached, because the client's page callbacks call
        // setLoading on it.
        loadingDialog = new LoadingDialogHelper(this);
        titleText = (TextView) findViewById(R.id.getMobileTitle);

        webView = (WebView) findViewById(R.id.htmlwebview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // A wide viewport combined with overview mode scales pages laid out for a wider screen
        // down to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // LOAD_NO_CACHE fetches each page from the network instead of from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Gives the web view focus, so input fields in a loaded page can receive typing.
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new HtmlWebViewClient(this));

        // Values 0 to 4, 7, 8 and 9 load a page with the title hidden, and 5 and 6 show only a
        // title. Any other value leaves the web view visible with nothing loaded.
        switch (htmlType) {
            case 0:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("http://www.fuelportal.example/reg/intro.html");
                break;
            case 1:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("http://www.fuelportal.example/Reg/FAQ.html");
                break;
            case 2:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("http://www.fuelportal.example/reg/usermanual.html");
                break;
            case 3:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("http://www.fuelportal.example/reg/serviceconstitution.html");
                break;
            case 4:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("https://www.rechargehub.example/About/ContactUs.html ");
                break;
            case 5:
                webView.setVisibility(View.GONE);
                titleText.setText(R.string.allpay_faq);
                titleText.setVisibility(View.VISIBLE);
                break;
            case 6:
                webView.setVisibility(View.GONE);
                titleText.setText(R.string.allpay_phone);
                titleText.setVisibility(View.VISIBLE);
                break;
            case 7:
                webView.setVisibility(View.VISIBLE);
                titleText.setText(R.string.allpay_phone);
                titleText.setVisibility(View.GONE);
                webView.loadUrl("https://www.rechargehub.example/About/AboutUS.html ");
                break;
            case 8:
                titleText.setVisibility(View.GONE);
                webView.loadUrl("https://www.rechargehub.example/EYL/jsp/register-doc.html");
                break;
            case 9:
                titleText.setVisibility(View.GONE);
                // The account id of the current user is added to the query string, so getUserData
                // must return a user when the type is 9.
                webView.loadUrl("https://www.rechargehub.example/EYL/jsp/OilCardRecharge.html?accountId="
                        + ECardApplication.getInstance().getUserData().accountId);
                break;
            default:
                break;
        }

    }

    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Using DISPLAY_SHOW_CUSTOM alone hides the default title and home icon, leaving only the
        // custom view set below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.img_actionbar_bg));
        LayoutInflater li = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because setCustomView gives the view its action bar layout
        // params.
        View customView = li.inflate(R.layout.include_actionbar_normal, null);
        // 左按钮
        leftButton = (ImageButton) customView
                .findViewById(R.id.leftButtonImage);
        leftButton.setImageDrawable(getResources().getDrawable(
                R.drawable.img_back));
        RippleView rightBtnView = (RippleView) customView
                .findViewById(R.id.rippleLeftButton);
        // The rightBtnView variable first holds the left ripple view, which gets the back
        // listener, and is then reassigned to the right ripple view.
        rightBtnView.setOnRippleCompleteListener(new HtmlBackListener(this));

        // 右按钮
        rightButton = (ImageButton) customView
                .findViewById(R.id.rightButtonImage);
        rightButton.setVisibility(View.INVISIBLE);
        rightBtnView = (RippleView) customView
                .findViewById(R.id.rippleRightButton);
        // INVISIBLE rather than GONE keeps the right button's space in the layout while hiding it.
        rightBtnView.setVisibility(View.INVISIBLE);

        actionBar.setCustomView(customView);
        actionBar.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yiberbang_webview);

        // getExtras is read without a null check, so the activity expects to be started with
        // extras, as InstalmentsDetailsClickListener does.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("htmltype"))
            htmlType = bundle.getInt("htmltype");

        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The dialog is turned off before super.onDestroy, so it is not left showing over an
        // activity that is finishing.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        if (webView != null) {
            webView.destroyDrawingCache();
            // destroy releases the WebView's internal resources, and the view must not be used
            // after this call.
            webView.destroy();
        }
        super.onDestroy();

    }
}
