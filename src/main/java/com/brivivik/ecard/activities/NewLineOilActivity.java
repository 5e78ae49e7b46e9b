/*
 * Runs the screen where a user orders fuel at a chosen station: it shows the stations passed in by
 * the starting intent, takes a grade, plate, invoice text, gun number and amount, and pays by one
 * of two routes. Input flows from the views into member fields through validateInput, then a
 * confirm dialog carries the payment type toward submitAddOilRequest, which either sends a network
 * request or opens a QR screen. Network results return through the ResponseListener callbacks,
 * where onResponse routes by request code to the payment screen, the success screen, the login
 * screen or a toast. stationList and selectedStation are shared by every step and must hold a
 * valid entry before a station is shown or a request is built.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.InputDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.OilStationSelectDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.requestdata.LineAddOilRequestData;
import com.brivivik.ecard.respondata.LineAddOilOrderResponData;
import com.brivivik.ecard.respondata.SignedPayload;
import com.brivivik.ecard.task.JsonRequestTask;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.HexUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own text watcher, click listener and response listener, so the buttons, the amount
 * field and the network callbacks all land in methods of this one object.
 */
public class NewLineOilActivity
        extends ActivityBase
        implements TextWatcher, View.OnClickListener, ResponseListener {
    private TextView welcomeText;
    private TextView stationInfoText;
    /**
     * Raw list holding NearInfo entries copied from the intent; every reader casts entries back to
     * NearInfo.
     */
    private ArrayList stationList;
    /**
     * Index into stationList of the station shown and used for requests; starts at 0 and is
     * replaced by the intent value or by the picker's choice.
     */
    private int selectedStation = 0;
    private OilStationSelectDialog stationPickerDialog;
    private EditText gunIdInput;
    private EditText nameInput;
    private EditText idInput;
    private EditText amountInput;
    private RadioGroup oilTypeGroup;
    RadioButton oil93Radio;
    RadioButton oil97Radio;
    RadioButton oil00Radio;
    /**
     * Grade code sent with the request; it stays empty until a grade radio is clicked, and
     * validateInput refuses to continue while it is empty.
     */
    String oilCode;
    /**
     * Passed as the request's check value and, in the QR route, encoded into the trade field.
     */
    String payload;
    /**
     * gunId, userName, userId and amount are snapshots taken by validateInput; userName holds the
     * nameInput text, which is loaded from and saved to the plate preference, and userId holds the
     * idInput text tied to the invoice preference.
     */
    private String gunId;
    private String userName;
    private String userId;
    private String amount;
    private SessionRequestTask pendingTask;
    /**
     * Handle to the in-flight order request, kept so onDestroy can cancel it.
     */
    private JsonRequestTask requestTask;
    InputDialog promptDialog;
    /**
     * Created on the first status change and dropped after each response or failure, so the next
     * request gets a fresh one.
     */
    private LoadingDialogHelper loadingDialog;
    private JSONObject orderJson;
    WebView adWebView;
    WebView mainWebView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newactivity_line_oil);
        // Views and both web views are set up before the station data is read, because showStation
        // writes to the text views and loads pages into both web views.
        initActionBar();
        initViews();
        initOilWebView();
        initAdWebView();

        // The station list arrives inside a nested bundle under NewLineOilActivity_Bundle; its
        // entries are copied one by one into the cleared stationList.
        Bundle bundle = getIntent().getBundleExtra("NewLineOilActivity_Bundle");
        ArrayList stationInfos = bundle.getParcelableArrayList("line_oilstationinfo_list");

        stationList.clear();

        // Without this key the first station, index 0, stays selected.
        if (bundle.containsKey("select_oilstationinfo")) // 获取用户当前选择的油站
        {
            selectedStation = bundle.getInt("select_oilstationinfo");
        }

        for (int i = 0; i < stationInfos.size(); i++) {
            NearInfo oilstationinfo = (NearInfo) stationInfos.get(i);
            stationList.add(oilstationinfo);
        }

        // showStation indexes stationList directly, so the bundle must supply at least one station
        // and a selection below the list size.
        showStation(selectedStation);

        // The guide screen opens whenever the installed versionCode is greater than the stored
        // one; stored 20 with installed 21 opens it, while equal values skip it. This class only
        // reads the stored value.
        int oldvs = PreferenceStore.getGuideOilMap();
        if (currentPackageInfo().versionCode > oldvs) {                         //版本更新后显示引导页
            Intent intent = new Intent(this, NewAddOilGuideMapActivity.class);
            startActivity(intent);
        }
    }

    private void initViews() {
        // The list is created here so onCreate can clear and fill it afterwards.
        stationList = new ArrayList();
        welcomeText = ((TextView) findViewById(R.id.textViewLSName));
        stationInfoText = ((TextView) findViewById(R.id.textViewLSInfo));

        nameInput = ((EditText) findViewById(R.id.editText1));
        idInput = ((EditText) findViewById(R.id.editText3));

        // Plate and invoice fields are prefilled from the stored values, which onClick writes back
        // under the current account before each payment.
        userName = PreferenceStore.getPlate();
        nameInput.setText(userName);

        userId = PreferenceStore.getInvoice();
        idInput.setText(userId);

        // An empty oilCode means no grade is chosen; only onClick sets it.
        oilCode = "";

        oil93Radio = ((RadioButton) findViewById(R.id.radio_oil93));
        oil93Radio.setOnClickListener(this);
        oil97Radio = ((RadioButton) findViewById(R.id.radio_oil97));
        oil97Radio.setOnClickListener(this);
        oil00Radio = ((RadioButton) findViewById(R.id.radio_oil00));
        oil00Radio.setOnClickListener(this);

        ((TextView) findViewById(R.id.buttonLineOilGuide)).setOnClickListener(this);

        // Radio labels come from the cached price JSON; when nothing is cached the labels from the
        // layout stay.
        String oilPriceJson = PreferenceStore.getOilPrice();
        if (oilPriceJson != null && !"".equals(oilPriceJson)) {
            OilPriceArea oilPriceArea = new OilPriceArea();
            oilPriceArea.parseJson(oilPriceJson);

            // Code 101 relabels the first radio, 102 the second, and every other code relabels the
            // third, so with entries 101, 102, 103 and 104 the third radio ends up showing the
            // name of 104, the last one seen. These price codes are separate from the 93, 97 and
            // 00 values onClick stores in oilCode.
            for (int i = 0; i < oilPriceArea.oilPrices.size(); i++) {
                if ("101".equals(oilPriceArea.oilPrices.get(i).oilCode)) {
                    oil93Radio.setText(oilPriceArea.oilPrices.get(i).oilName);
                } else if ("102".equals(oilPriceArea.oilPrices.get(i).oilCode)) {
                    oil97Radio.setText(oilPriceArea.oilPrices.get(i).oilName);
                } else {
                    oil00Radio.setText(oilPriceArea.oilPrices.get(i).oilName);
                }
            }
        }

        oilTypeGroup = ((RadioGroup) findViewById(R.id.radio_group_oil_type));
        // The group also gets a change listener, while the per-radio click listeners in onClick
        // check and uncheck the radios by hand and set oilCode.
        oilTypeGroup.setOnCheckedChangeListener(new LineOilRadioListener2(this));

        gunIdInput = ((EditText) findViewById(R.id.editText7));
        amountInput = ((EditText) findViewById(R.id.et_amount));
        // The amount field reports edits to this activity, but the watcher callbacks are empty.
        amountInput.addTextChangedListener(this);

        ((FButton) findViewById(R.id.buttonIcPay)).setOnClickListener(this);
        ((FButton) findViewById(R.id.buttonJpPay)).setOnClickListener(this);
        ((TextView) findViewById(R.id.buttonChangeStation)).setOnClickListener(this);

        ((TextView) findViewById(R.id.buttonGuidToOil)).setOnClickListener(this);
    }

    /**
     * Loads the bundled price page from the app assets with scripts, wide viewport and zoom
     * enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initOilWebView() {
        mainWebView = ((WebView) findViewById(R.id.webOilPrice));

        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//　　允许JavaScript打开新窗口
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setLoadsImagesAutomatically(true);                 //让WebView支持显示HTML文件中的图片
        mainWebView.getSettings().setUseWideViewPort(true);
        mainWebView.getSettings().setLoadWithOverviewMode(true);
        mainWebView.getSettings().setSupportZoom(true);
        mainWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //设置单列布局
        // Caching is off, so each loadUrl from showStation fetches the page again instead of using
        // a stored copy.
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mainWebView.requestFocusFromTouch();

        mainWebView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Configured like the price view but given its own client and no initial URL; showStation
     * loads its page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initAdWebView() {
        adWebView = ((WebView) findViewById(R.id.adWeb));
        adWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//　　允许JavaScript打开新窗口
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.getSettings().setLoadsImagesAutomatically(true);                 //让WebView支持显示HTML文件中的图片
        adWebView.getSettings().setUseWideViewPort(true);
        adWebView.getSettings().setLoadWithOverviewMode(true);
        adWebView.getSettings().setSupportZoom(true);
        adWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //设置单列布局
        adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        adWebView.requestFocusFromTouch();
        AdWebViewClient wvclient = new AdWebViewClient(this);
        adWebView.setWebViewClient(wvclient);
    }

    /**
     * Reads the index chosen in the picker and redraws the station; it does nothing if the picker
     * was never opened, since stationPickerDialog is only created in showStationPicker.
     */
    final void onStationPicked() {
        if (stationPickerDialog != null) {
            selectedStation = stationPickerDialog.getSelectedIndex();
            showStation(selectedStation);
        }
    }

    /**
     * Updates the header and info text for the given station and reloads both web pages; the index
     * must be inside stationList.
     */
    private void showStation(int index) {
        // The welcome prefix is four characters long, so the span from index 4 to the end colors
        // only the station name; for a two-character name the text is six long and the span covers
        // 4 to 6.
        welcomeText.setText("欢迎来到" + ((NearInfo) stationList.get(index)).getName());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(welcomeText.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(0, 110, 139));
        spannableStringBuilder.setSpan(colorSpan, 4, welcomeText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        welcomeText.setText(spannableStringBuilder);

        stationInfoText.setText(((NearInfo) stationList.get(index)).getInfo() + "");

        // Each station change hides the ad view, shows the price view and reloads both pages.
        adWebView.setVisibility(View.INVISIBLE);
        mainWebView.setVisibility(View.VISIBLE);
        mainWebView.loadUrl("file:///android_asset/index.html");
        adWebView.loadUrl("https://ads.example/Advertisement/bannerad.html");
    }

    /**
     * Replaces the default action bar with a custom view: a back button on the left whose ripple
     * container gets the close listener, and a right button and container that are hidden.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void initActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_top_bar));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.top_bar_custom, null);

        this.leftButton = ((ImageButton) rootView.findViewById(R.id.top_bar_button_left));
        this.leftButton.setImageDrawable(getResources().getDrawable(R.drawable.button_back));

        RippleView leftButtonContainer = (RippleView) rootView.findViewById(R.id.leftrippleView);
        leftButtonContainer.setOnRippleCompleteListener(new LineOilCloseListener(this));

        this.rightButton = ((ImageButton) rootView.findViewById(R.id.top_bar_button_right));
        this.rightButton.setVisibility(View.INVISIBLE);

        RippleView rightButtonContainer = (RippleView) rootView.findViewById(R.id.rightrippleView);
        rightButtonContainer.setVisibility(View.INVISIBLE);

        actionBar.setCustomView(rootView);
        actionBar.show();
    }

    /**
     * These watcher callbacks for the amount field do nothing; the amount is only read and checked
     * in validateInput.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Copies the form into the member fields and checks them in the order grade, plate, gun
     * number, amount, stopping at the first failure with a toast. The member fields are
     * overwritten even when it returns false, and it returns false without a message if any input
     * view is missing.
     */
    private boolean validateInput() {
        if (nameInput == null || idInput == null || gunIdInput == null || amountInput == null) {
            return false;
        }
        this.userName = nameInput.getText().toString();

        this.userId = idInput.getText().toString();

        if (oilCode.equals("") || oilCode.length() == 0) {
            Toast.makeText(this, "请选择油号", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (userName.equals("") || userName.length() == 0) {
            Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return false;
        }

        this.gunId = gunIdInput.getText().toString();

        this.amount = amountInput.getText().toString();
        // The length test runs first and short-circuits, so substring never sees an empty string.
        // A gun number or amount is refused when its first character is 0, so 07 and 0 fail while
        // 12 passes; an amount such as 0.5 is refused by the same rule.
        if ((gunId.length() == 0) || (gunId.equals(""))
                || (gunId.substring(0, 1).equals("0"))) {
            ToastUtils.showToast(this, "请输入油枪号");
            return false;
        }

        if ((amount.length() == 0) || (amount.equals(""))
                || (amount.substring(0, 1).equals("0"))) {
            ToastUtils.showToast(this, "请输入加油升数");
            return false;
        }

        return true;
    }

    /**
     * No request is built here; the payment type, 1 or 2, travels with the confirm listener of the
     * prompt dialog.
     */
    private void showPromptDialog(int paymentType) {
        this.promptDialog = new InputDialog(this, "提示", "");
        this.promptDialog.setConfirmListener(new LineOilConfirmListener(this, paymentType));
        this.promptDialog.show();
    }

    /**
     * Builds the order request from the selected station and the fields validateInput stored, so
     * it must follow a successful validateInput and a valid selectedStation. Type 1 sends it
     * through ApiRequests; type 2 opens QRActivity and sends nothing. It is package-private, so
     * other classes in this package can call it.
     */
    final void submitAddOilRequest(int paymentType) {
        LineAddOilRequestData requestData = new LineAddOilRequestData();

        requestData.setMerId(((NearInfo) stationList.get(selectedStation)).getCity());
        requestData.setGunId(gunId);
        requestData.setOrgCode(((NearInfo) stationList.get(selectedStation)).getOrgCode());
        // Type 1 is tagged MO with flag 9 and type 2 JP with flag 7; any other value leaves
        // provider and flag unset.
        if (paymentType == 1) {
            requestData.setProvider("MO");
            requestData.setFlag("9");
        } else if (paymentType == 2) {
            requestData.setProvider("JP");
            requestData.setFlag("7");
        }

        long curtime = System.currentTimeMillis();

        requestData.setWxUniqueKey(null);
        // The sequence id is the merchant id followed by the current milliseconds, so merId 3100
        // at 1234567890123 gives 31001234567890123.
        requestData.setMerSeqId(requestData.getMerId() + Long.toString(curtime));
        requestData.setOilCode(oilCode);
        // The account name comes from the application's user data, while the plate field carries
        // this screen's userName.
        requestData.setUsrName(ECardApplication.getInstance().getUserData().userName);
        requestData.setAreaCode(null);
        requestData.setVersion("6.22");
        requestData.setAmount(this.amount);
        requestData.setReceipt(this.userId);
        requestData.setPlate(this.userName);
        requestData.setChkValue(this.payload);
        requestData.setChkType("RSA");
        requestData.setContentType("application/json");


        // Signing is called only once every field above has been set.
        requestData.sign();

        try {
            // Each payload byte is XORed with the constant and narrowed back to a byte, so only
            // the constant's low eight bits change it; the result is used only by the QR route, as
            // a hex string.
            byte[] dataBytes = payload.getBytes("UTF-8");

            for (int i = 0; i < dataBytes.length; i++) {
                dataBytes[i] = ((byte) (int) (dataBytes[i] ^ 0x12EBCD7));
            }

            if (paymentType == 1)
            {
                // This activity is passed as the listener, and the task is kept so onDestroy can
                // cancel it.
                requestTask = ApiRequests.getInstance().submitLineAddOil(this, requestData, this);
            } else if (paymentType == 2)  //二维码
            {
                // QR route: the order goes to QRActivity as a JSON string with qrtype 2; no
                // network call is made here.
                orderJson = buildQrParams(requestData, HexUtil.toHexString(dataBytes));
                Intent intent = new Intent(this, QRActivity.class);
                intent.putExtra("qrtype", 2);
                intent.putExtra("jsoninfo", orderJson.toString());
                this.startActivity(intent);
            }
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed, so neither route starts.
            e.printStackTrace();
        }
    }

    /**
     * Collects gun, grade, account name, amount, the hex trade string and the fixed qrflag value
     * into one object, e.g. gunId 3 and oilCode 93 alongside qrflag qr; a JSONException stops
     * filling and the partly filled object is still returned.
     */
    private JSONObject buildQrParams(LineAddOilRequestData reqData, String htData) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("gunId", reqData.getGunId());
            jo.put("oilCode", reqData.getOilCode());
            jo.put("usrName", reqData.getUsrName());
            jo.put("amount", reqData.getAmount());
            jo.put("trade", htData);
            jo.put("qrflag", "qr");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * Shows the loading indicator when a request reports progress, creating the helper on first
     * use.
     */
    @Override
    public void onStatusChanged(int requestCode) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialogHelper(this);
        }
        this.loadingDialog.setLoading(true);
    }

    /**
     * Hides and drops the indicator so the next request creates a new one; no message is shown.
     */
    @Override
    public void onFailure(int requestCode) {
        if (this.loadingDialog != null) {
            this.loadingDialog.setLoading(false);
            this.loadingDialog = null;
        }
    }

    /**
     * Clears the loading indicator, then handles the reply by request code; codes other than 105
     * and 90 are ignored.
     */
    @Override
    public void onResponse(int requestCode, int statusCode, String response) {
        // Loading is cleared before any branch, so every outcome, including the early returns,
        // leaves it hidden.
        if (this.loadingDialog != null) {
            this.loadingDialog.setLoading(false);
            this.loadingDialog = null;
        }

        LineAddOilOrderResponData orderData;
        switch (requestCode) {
            // Request code 105: on status 0 the reply is parsed, tagged with the station name and
            // passed with a request copy to NewLineAddOilPaymentActivity under lineaddoil; any
            // other status shows the raw reply as a toast.
            case 105:
                if (statusCode == 0) {
                    try {
                        JSONObject payObject = new JSONObject(response);
                        orderData = parseAddOilOrder(payObject);
                        if(orderData != null) {
                            orderData.setRemark(((NearInfo) stationList.get(selectedStation)).getName());

                            Intent intent = new Intent(this, NewLineAddOilPaymentActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("register_info", orderData);

                            // The copy is rebuilt from the stored fields, with merSeqId formed
                            // from the current time rather than reused from the sent request.
                            LineAddOilRequestData requestData = new LineAddOilRequestData();
                            requestData.setMerId(((NearInfo) stationList.get(selectedStation)).getCity());
                            requestData.setGunId(gunId);
                            requestData.setOrgCode(((NearInfo) stationList.get(selectedStation)).getOrgCode());

                            long curtime = System.currentTimeMillis();

                            requestData.setWxUniqueKey(null);
                            requestData.setMerSeqId(requestData.getMerId() + Long.toString(curtime));
                            requestData.setOilCode(oilCode);
                            requestData.setUsrName(ECardApplication.getInstance().getUserData().userName);
                            requestData.setAreaCode(null);
                            requestData.setVersion("6.22");
                            requestData.setAmount(this.amount);
                            requestData.setReceipt(this.userId);
                            requestData.setPlate(this.userName);
                            requestData.setChkValue(this.payload);
                            requestData.setChkType("RSA");
                            requestData.setContentType("application/json");

                            bundle1.putParcelable("ecard_payment", requestData);
                            intent.putExtra("lineaddoil", bundle1);

                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(this, response);
                    return;
                }
                break;
            // Request code 90: only response code 0000 with a verified signature opens the success
            // screen; other known codes show fixed toasts and unknown ones show the raw reply.
            case 90:
                if (statusCode == 0) {
                    try {
                        JSONObject payObject = new JSONObject(response);
                        SignedPayload signedPayload = parseOilResponse(payObject);
                        if (signedPayload != null) {
                            if (signedPayload.getCode().equals("0000")) {//成功
                                if (signedPayload.verifySignature()) {
                                    // The success screen reads grade, amount, cash back and time
                                    // from getters whose names differ from their JSON keys:
                                    // parseOilResponse put oilCode into version, amount into
                                    // token, cashBack into ext2 and merDate into station.
                                    Intent intent = new Intent(this, OrderPaymentSuccessActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("orderTpye", 6);
                                    bundle1.putString("oilCode", signedPayload.getVersion());
                                    bundle1.putString("amount", signedPayload.getToken());
                                    bundle1.putString("cashBack", signedPayload.getExt2());
                                    bundle1.putString("time", signedPayload.getStation());

                                    intent.putExtra("type", bundle1);
                                    // finish() removes this form once the success screen has been
                                    // started.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(this, "验签错误");
                                    if (loadingDialog != null) {
                                        loadingDialog.setLoading(false);
                                        this.loadingDialog = null;
                                    }
                                }
                            } else if (signedPayload.getCode().equals("0010")) {
                                ToastUtils.showToast(this, "交易失败(油量不足)");
                                return;
                            } else if (signedPayload.getCode().equals("0020")) {
                                ToastUtils.showToast(this, "交易失败(服务器超时)");
                                return;
                            } else if (signedPayload.getCode().equals("0030")) {
                                ToastUtils.showToast(this, "交易失败(交易密码错误)");
                                return;
                            } else if (signedPayload.getCode().equals("0040")) {
                                ToastUtils.showToast(this, "交易失败(签名校验错误)");
                                return;
                            } else if (signedPayload.getCode().equals("0050")) {
                                ToastUtils.showToast(this, "交易失败(易油卡帐号不存在)");
                                return;
                            } else if (signedPayload.getCode().equals("0060")) {
                                ToastUtils.showToast(this, "交易失败(易油卡帐号未激活)");
                                return;
                            } else if (signedPayload.getCode().equals("0060")) {
                                ToastUtils.showToast(this, "交易失败(易油卡帐号未激活)");
                                return;
                            } else if (signedPayload.getCode().equals("9999")) {
                                ToastUtils.showToast(this, "交易失败(其他)");
                                return;
                            } else if (signedPayload.getCode().equals("0070")) {
                                ToastUtils.showToast(this, "交易失败(参数为空)");
                                return;
                            } else if (signedPayload.getCode().equals("0080")) {
                                ToastUtils.showToast(this, "交易失败(账户被冻结)");
                                return;
                            } else if (signedPayload.getCode().equals("0090")) {
                                ToastUtils.showToast(this, "交易失败(账户所属地区与油站地区不一致)");
                                return;
                            } else if (signedPayload.getCode().equals("0100")) {
                                ToastUtils.showToast(this, "交易失败(订单里流水号重复)");
                                return;
                            } else if (signedPayload.getCode().equals("0101")) {
                                ToastUtils.showToast(this, "交易失败(卡号不可用)");
                                return;
                            } else if (signedPayload.getCode().equals("0102")) {
                                ToastUtils.showToast(this, "交易失败(大客户从属卡被主卡禁用)");
                                return;
                            } else if (signedPayload.getCode().equals("51")) {
                                ToastUtils.showToast(this, "交易失败(账号在其它地点登录)");
                                return;
                            }
                            else {
                                ToastUtils.showToast(this, response);
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ((statusCode == 51) || (statusCode == 45)) {
                    // Statuses 51 and 45 open the login screen instead of showing a message.
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Any other non-zero status shows a generic failure toast.
                    ToastUtils.showToast(this, "线下加油失败!");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the picker only when there are stations, preselected at the current index and not
     * dismissable by tapping outside; the choice is applied through onStationPicked.
     */
    private void showStationPicker() {
        if (stationList.size() > 0) {
            stationPickerDialog = new OilStationSelectDialog(this, null, stationList, selectedStation);
            stationPickerDialog.getWindow().setWindowAnimations(R.style.stationpicker_slidedialog_style);
            stationPickerDialog.setConfirmListener(new LineOilClickListener(this));
            stationPickerDialog.setCanceledOnTouchOutside(false);
            stationPickerDialog.show();
        }
    }

    /**
     * Maps the order reply into LineAddOilOrderResponData, with setter names that differ from the
     * keys, e.g. oilCode goes to setPayTime, gunId to setAddress and merSeqId to setName. Missing
     * or null keys give empty text or 0.0, a JSONException stops the mapping and returns the
     * partly filled object, and null is returned only for null input.
     */
    private LineAddOilOrderResponData parseAddOilOrder(JSONObject json) {
        LineAddOilOrderResponData orderData = null;

        if (json != null) {
            orderData = new LineAddOilOrderResponData();
            try {
                orderData.setPrice(json.isNull("unitPrice") ? 0.0D : json.getDouble("unitPrice"));
                orderData.setOrderNo(json.isNull("orderType") ? "" : json.getString("orderType"));
                orderData.setCode(json.isNull("stationCode") ? "" : json.getString("stationCode"));
                orderData.setStatus(json.isNull("payNumber") ? "" : json.getString("payNumber"));
                orderData.setBrand(json.isNull("isNeedInvoiceFlg") ? "" : json.getString("isNeedInvoiceFlg"));
                orderData.setDiscount(json.isNull("total_free") ? 0.0D : json.getDouble("total_free"));
                orderData.setStation(json.isNull("stationAreaCode") ? "" : json.getString("stationAreaCode"));
                orderData.setPlate(json.isNull("plate") ? "" : json.getString("plate"));
                orderData.setVolume(json.isNull("discountMoney") ? 0.0D : json.getDouble("discountMoney"));
                orderData.setPayTime(json.isNull("oilCode") ? "" : json.getString("oilCode"));
                orderData.setAddress(json.isNull("gunId") ? "" : json.getString("gunId"));
                orderData.setPhone(json.isNull("receipt") ? "" : json.getString("receipt"));
                orderData.setName(json.isNull("merSeqId") ? "" : json.getString("merSeqId"));
                orderData.setWeight(json.isNull("oilNumber") ? 0.0D : json.getDouble("oilNumber"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return orderData;
    }

    /**
     * Maps the payment reply into SignedPayload field by field, e.g. responseCode into code and
     * chkValue into encryptedKey, with the same null and exception rules as parseAddOilOrder.
     */
    private SignedPayload parseOilResponse(JSONObject json) {
        SignedPayload signedPayload = null;

        if (json != null) {
            signedPayload = new SignedPayload();
            try {
                signedPayload.setCode(json.isNull("responseCode") ? "" : json.getString("responseCode"));
                signedPayload.setTimestamp(json.isNull("merId") ? "" : json.getString("merId"));
                signedPayload.setCardNo(json.isNull("gunId") ? "" : json.getString("gunId"));
                signedPayload.setAmount(json.isNull("areaCode") ? "" : json.getString("areaCode"));
                signedPayload.setMerchant(json.isNull("provider") ? "" : json.getString("provider"));
                signedPayload.setStation(json.isNull("merDate") ? "" : json.getString("merDate"));
                signedPayload.setOperator(json.isNull("merSeqId") ? "" : json.getString("merSeqId"));
                signedPayload.setVersion(json.isNull("oilCode") ? "" : json.getString("oilCode"));
                signedPayload.setDeviceId(json.isNull("usrName") ? "" : json.getString("usrName"));
                signedPayload.setSessionId(json.isNull("costPrice") ? "" : json.getString("costPrice"));
                signedPayload.setToken(json.isNull("amount") ? "" : json.getString("amount"));
                signedPayload.setChannel(json.isNull("transAmt") ? "" : json.getString("transAmt"));
                signedPayload.setExt1(json.isNull("disparityPrice") ? "" : json.getString("disparityPrice"));
                signedPayload.setExt2(json.isNull("cashBack") ? "" : json.getString("cashBack"));
                signedPayload.setExt3(json.isNull("receipt") ? "" : json.getString("receipt"));
                signedPayload.setExt4(json.isNull("plate") ? "" : json.getString("plate"));
                signedPayload.setExt5(json.isNull("usrType") ? "" : json.getString("usrType"));
                signedPayload.setAlgorithm(json.isNull("chkType") ? "" : json.getString("chkType"));
                signedPayload.setEncryptedKey(json.isNull("chkValue") ? "" : json.getString("chkValue"));
                signedPayload.setExtra(json.isNull("contentType") ? "" : json.getString("contentType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return signedPayload;
    }

    /**
     * Returns this app's package info, or null when the package manager cannot find the package.
     */
    private PackageInfo currentPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    /**
     * Cancels unfinished request tasks, hides the loading indicator and releases both web views
     * after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if ((this.requestTask != null) && (!this.requestTask.isCancelled())) {
            this.requestTask.cancel(true);
        }
        if ((this.pendingTask != null) && (!this.pendingTask.isCancelled())) {
            this.pendingTask.cancel(true);
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.setLoading(false);
            this.loadingDialog = null;
        }

        if (adWebView != null) {
            adWebView.destroyDrawingCache();
            adWebView.destroy();
        }

        if (mainWebView != null) {
            mainWebView.destroyDrawingCache();
            mainWebView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // paymentType stays 0 except in the two pay branches, which set it before opening the
        // prompt.
        int paymentType = 0;
        switch (view.getId()) {
            // Each grade radio checks itself and unchecks the other two by hand, then sets oilCode
            // to 93, 97 or 00.
            case R.id.radio_oil93:
                this.oil93Radio.setChecked(true);
                this.oil97Radio.setChecked(false);
                this.oil00Radio.setChecked(false);
                this.oilCode = "93";
                break;
            case R.id.radio_oil97:
                this.oil93Radio.setChecked(false);
                this.oil97Radio.setChecked(true);
                this.oil00Radio.setChecked(false);
                this.oilCode = "97";
                break;
            case R.id.radio_oil00:
                this.oil93Radio.setChecked(false);
                this.oil97Radio.setChecked(false);
                this.oil00Radio.setChecked(true);
                this.oilCode = "00";
                break;
            // Both pay buttons validate first, then store plate and invoice under the current
            // account and commit before the prompt, so the values persist even if the prompt is
            // dismissed.
            case R.id.buttonIcPay:
                if (validateInput()) {
                    paymentType = 1;
                    PreferenceStore.setPlate(PreferenceStore.getAccount(), userName);
                    PreferenceStore.setInvoice(PreferenceStore.getAccount(), userId);
                    PreferenceStore.commitChanges();

                    showPromptDialog(paymentType);
                }
                break;
            case R.id.buttonJpPay:    //二维码支付
                if (validateInput()) {
                    paymentType = 2;
                    PreferenceStore.setPlate(PreferenceStore.getAccount(), userName);
                    PreferenceStore.setInvoice(PreferenceStore.getAccount(), userId);
                    PreferenceStore.commitChanges();

                    showPromptDialog(paymentType);
                }
                break;
            case R.id.buttonChangeStation:
                showStationPicker();
                break;
            case R.id.buttonGuidToOil:
                Intent intent2 = new Intent(this, NewAddOilGuideMapActivity.class);
                startActivity(intent2);
                break;
            // Opens the help page screen with htmltype 9 in its extras.
            case R.id.buttonLineOilGuide:
                Intent intent = new Intent(this, htmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("htmltype", 9);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
