/*
 * Runs a phone-verification sign-up screen: the user types a phone number, asks for a code, types
 * it back and submits. Requesting a code generates it on the device, records which phone and code
 * were sent, sends the message through ApiRequests and starts a 120-second countdown. Submitting
 * goes ahead only when the current phone and typed code equal those recorded values. Both requests
 * report back to this activity as their ResponseListener, so onStatusChanged shows one shared
 * loading dialog and onResponse branches on the api id. A successful response stores the returned
 * user data and push tags, then either opens the slave info screen or returns a result to the
 * caller.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher for both input fields, click listener for both buttons, and
 * listener for both network requests.
 */
public class NewLineAddOilReisterActivity extends ActivityBase implements
        TextWatcher, View.OnClickListener, ResponseListener {
    /**
     * Both are refreshed from the fields on every text change in updateSubmitButton; phone is the
     * value sent with the register request.
     */
    private String code;
    private String phone;
    private EditText phoneEdit;
    private EditText codeEdit;
    private FButton submitButton;
    /**
     * Stays null when the launching intent has no "areacode" extra, and is passed unchanged to the
     * register request.
     */
    private String areaCode; // 区域代码
    /**
     * Set only when a code is sent; until then it is null, so submit always shows the mismatch
     * toast.
     */
    private String sentPhone; // 发送验证码的手机号码
    /**
     * Compared with the typed code on submit; it keeps its value after a failed send, and each new
     * send replaces it.
     */
    private String sentCode; // 发送去的验证码
    /**
     * Built in initViews with a 120000 ms span and 1000 ms ticks.
     */
    CountDownTimer sendCodeTimer;
    private LoadingDialogHelper loadingDialog;
    /**
     * 发送验证码任务
     */
    private SessionRequestTask sendCodeTask;
    /**
     * Kept so onDestroy can cancel it; sendCodeTask is kept for the same reason.
     */
    private SessionRequestTask registerTask;
    /**
     * 验证码发出后还剩多少秒
     */
    int secondsLeft = 0;

    /**
     * Tapping it runs the validation and send branch in onClick.
     */
    FButton sendCodeButton;// 发送验证码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The area code is read before the views are built; initActionBar runs before initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlineaddoilregister);
        if (getIntent().hasExtra("areacode")) {
            areaCode = getIntent().getStringExtra("areacode");
        }
        initActionBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Any request not already cancelled is cancelled, and the dialog is hidden and dropped.
        super.onDestroy();
        if (sendCodeTask != null && !sendCodeTask.isCancelled()) {
            sendCodeTask.cancel(true);
        }
        if (registerTask != null && !registerTask.isCancelled()) {
            registerTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    /**
     * Builds a custom bar with only a back control; the right control is hidden.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarView = inflater.inflate(R.layout.custom_action_bar_layout, null);

        leftButton = (ImageButton) actionbarView
                .findViewById(R.id.btn_actionbar_title_left);
        leftButton.setImageDrawable(getResources().getDrawable(
                R.drawable.btn_back));
        RippleView leftRippleView = (RippleView) actionbarView
                .findViewById(R.id.rv_actionbar_title_left);
        // This back control finishes without calling setResult, unlike onBackPressed, so the
        // caller gets no register extra from it.
        leftRippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

            @Override
            public void onRippleComplete(RippleView rippleView) {
                finish();
            }
        });

        rightButton = (ImageButton) actionbarView
                .findViewById(R.id.btn_actionbar_title_right);
        // INVISIBLE hides the right button and its ripple but keeps their layout space.
        rightButton.setVisibility(View.INVISIBLE);
        RippleView rightRippleView = (RippleView) actionbarView
                .findViewById(R.id.rv_actionbar_title_right);
        rightRippleView.setVisibility(View.INVISIBLE);

        actionBar.setCustomView(actionbarView);
        actionBar.show();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        phoneEdit = (EditText) this.findViewById(R.id.etPhoneNumber);
        codeEdit = (EditText) this.findViewById(R.id.etVerifyCode);
        submitButton = (FButton) this.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
        // Starts disabled; it is enabled only once both fields hold non-blank text.
        submitButton.setEnabled(false);
        submitButton.setShadowEnabled(true);
        // Both fields share this watcher, so an edit to either one re-checks the button.
        codeEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);

        sendCodeButton = (FButton) findViewById(R.id.btnGetVerifyCode);
        sendCodeButton.setOnClickListener(this);

        // 验证码倒计时：120秒，每秒一次
        sendCodeTimer = new ResendCodeCountDownTimer(this, 120000L, 1000L);

    }

    /**
     * 更新"提交"按钮
     */
    private void updateSubmitButton() {
        // Trimming means a field of only spaces counts as empty.
        phone = phoneEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        if (phone == null || phone.equals("") || code == null
                || code.equals("")) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, which also re-enables submit after a request has disabled it.
        updateSubmitButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit: // 提交
                // Example: a code is sent to one number and the field is then edited to another;
                // submit shows the mismatch toast even if the code is right.
                if (!phoneEdit.getText().toString().trim().equals(sentPhone)) {
                    ToastUtils.showToast(this, "验证码与手机号码不匹配！");
                    return;
                }
                code = codeEdit.getText().toString().trim();

                // Exact string compare against the recorded code.
                if (code.equals(sentCode)) {
                    // Sends the phone, area code and recorded code; the button is disabled at once
                    // so a second tap cannot start a second request before the next edit.
                    registerTask = ApiRequests.getInstance().sendVerifyCode(
                            this, phone, areaCode, sentCode, this);
                    submitButton.setEnabled(false);

                } else {
                    ToastUtils.showToast(this, "验证码错误，请重新输入！");
                }
                break;
            case R.id.btnGetVerifyCode: // 获取验证码


                // An empty number and a number rejected by CommonUtil.isPhoneNumber each stop with
                // their own toast.
                phone = phoneEdit.getText().toString().trim();

                if ((phone == null || phone.equals(""))) {
                    ToastUtils.showToast(this, "请输入绑定手机号码！");
                    return;
                }

                if (!CommonUtil.isPhoneNumber(phone)) {
                    ToastUtils.showToast(this, "手机号码不合法，请重新输入！");
                    return;
                }

                // A new code is sent only when secondsLeft is 0 or below; while the countdown
                // runs, taps pass all checks but do nothing.
                if (secondsLeft <= 0) {
                    // Phone and code are recorded before the request runs, so a later submit is
                    // checked against exactly what was sent.
                    sentPhone = phone; // 记录包含本次验证码的手机号
                    sentCode = Integer.toString(ToastUtils.generateCode()); // 随机生成验证码
                    // The code is placed in the message text given to bindPhone.
                    String msg = String.format("验证码：%s，两分钟内有效。【示例应用】", sentCode);
                    sendCodeTask = ApiRequests.getInstance().bindPhone(this,
                            phone, msg, this);

                    // 初始化验证码倒计时
                    secondsLeft = 120;
                    sendCodeTimer.start();
                }
                break;
        }
    }

    /**
     * Creates the dialog lazily and shows it for any status code; the same instance serves both
     * requests until onResponse drops it.
     */
    @Override
    public void onStatusChanged(int code) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.setLoading(true);

    }

    @Override
    public void onResponse(int apiId, int returnCode, String returnValue) {
        // Each case handles one api id; any other id falls through to hiding the dialog.
        switch (apiId) {
            // Return code 0 shows a success toast; any other code shows the server text and ends
            // the countdown.
            case 23: {
                if (returnCode == 0) {
                    ToastUtils.showToast(this, "验证码已发送至您手机，请注意查收。");
                } else {
                    ToastUtils.showToast(this, returnValue);


                    // CountDownTimer.cancel does not call onFinish, so it is called directly to
                    // run the end-of-countdown handling at once.
                    sendCodeTimer.cancel();
                    sendCodeTimer.onFinish();

                }
            }
            break;
            // Return code 0 parses the user data and moves on; any other code logs out, and codes
            // other than 45 also show the server text.
            case 104: {
                try {
                    if (returnCode == 0) {

                        // Each optional field becomes null when the key is missing or holds JSON
                        // null; only a body that is not valid JSON reaches the catch.
                        JSONObject json = new JSONObject(returnValue); // 解析返回值
                        String pickMaterType = json.isNull("userType") ? null : json.getString("userType"); // 用户类型
                        String code = json.isNull("checkCode") ? null : json.getString("checkCode"); // 验证码
                        String phoneNo = json.isNull("phoneNo") ? null : json.getString("phoneNo"); // 手机号码
                        String accountId = json.isNull("accountId") ? null : json.getString("accountId"); // 账户ID
                        String userName = json.isNull("name") ? null : json.getString("name");
                        String bindCardFlg = json.isNull("bindCardFlg") ? null : json.getString("bindCardFlg"); // 是否绑定银行卡
                        String bindingBankCard = json.isNull("bindingCardNo") ? null : json.getString("bindingCardNo"); // 绑定银行卡号
                        String bankAccountName = json.isNull("saleBankCardName") ? null : json.getString("saleBankCardName"); // 银行开户名
                        String bankAccountBank = json.isNull("saleBankOpenBank") ? null : json.getString("saleBankOpenBank"); // 开户银行
                        String bankAccountProv = json.isNull("saleBankProv") ? null : json.getString("saleBankProv"); // 开户省份
                        String bankAccountCity = json.isNull("saleBankCity") ? null : json.getString("saleBankCity"); // 开户城市
                        // This local shadows the areaCode field; a missing value falls back to
                        // "50" and its name to "重庆".
                        String areaCode = json.isNull("areaCode") ? "50" : json.getString("areaCode"); // 地区代码
                        String areaName = json.isNull("areaName") ?  "重庆" : json.getString("areaName"); // 地区名字

                        // 如果成功注册，则需要保存参数
                        saveUserInfo(accountId, code, pickMaterType, userName, phoneNo, bindCardFlg, bindingBankCard, bankAccountBank, bankAccountName, bankAccountProv, bankAccountCity, areaCode, areaName);

                        // User type "3" opens the slave info screen and finishes without a result;
                        // every other type returns result 10004 with register set to true.
                        if ("3".equals(pickMaterType)) {
                            startActivity(new Intent(
                                    NewLineAddOilReisterActivity.this,
                                    NewMyInfoForSlaveActivity.class));
                            finish();
                        } else {
                            Intent i = new Intent(
                                    NewLineAddOilReisterActivity.this,
                                    NewMainActivity.class);
                            i.putExtra("register", true);
                            NewLineAddOilReisterActivity.this.setResult(
                                    10004, i);
                            finish();
                        }


                    } else if (returnCode == 45) {
                        ((ECardApplication) getApplicationContext()).logout();

                    } else {
                        ((ECardApplication) getApplicationContext()).logout();
                        // Shows the raw server text after logging out.
                        ToastUtils.showToast(NewLineAddOilReisterActivity.this, returnValue);
                    }
                } catch (JSONException e) {
                    // A parse failure stops before saveUserInfo, so nothing is stored.
                    e.printStackTrace();
                    ToastUtils.showToast(NewLineAddOilReisterActivity.this, "返回值解析异常");
                }

            }
            break;
        }
        // Runs after every response, so the next onStatusChanged builds a new dialog.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    /**
     * Marks the user logged in and commits that flag first, then stores a UserInfo in the
     * application, then sets the push alias and tags.
     */
    private void saveUserInfo(String accountId, String code, String pickMaterType, String userName, String phoneNo, String bindCardFlg, String bindingBankCard, String bankAccountBank, String bankAccountName, String bankAccountProv, String bankAccountCity, String areaCode, String areaName) {
        // 更新登录状态为"是"
        PreferenceStore.setLoginChecked(true);
        PreferenceStore.commitChanges();

        // 保存用户信息
        UserInfo userInfo = new UserInfo();

        // 没有姓名时用手机号码作为用户名
        if (userName != null && !userName.equals("")) {
            // Example: name "" or null stores the phone number as the user name.
            userInfo.userName = userName;
        } else {
            userInfo.userName = phoneNo;
        }
        userInfo.phoneNo = phoneNo; // 手机号码
        userInfo.accountId = accountId; // 账户ID
        userInfo.checkCode = code; // 验证码
        userInfo.userType = pickMaterType; // 用户类型
        userInfo.bindCardFlag = bindCardFlg;
        userInfo.bindingCardNo = bindingBankCard;
        userInfo.bankAccountName = bankAccountName;
        userInfo.bankCity = bankAccountCity;
        userInfo.bankName = bankAccountBank;
        userInfo.bankProvince = bankAccountProv;
        userInfo.areaCode = areaCode;
        userInfo.areaName = areaName;

        ((ECardApplication) getApplicationContext()).setUserData(userInfo);

        // 设置推送标签
        String[] tags = new String[2];
        // Example: user type "1" and area "50" give tags "userType_1" and "areaCode_50"; a null
        // type becomes "userType_null" through string concatenation.
        tags[0] = "userType_" + pickMaterType;
        tags[1] = "areaCode_" + areaCode;
        // The alias is the account id, which can be null when the response had none.
        ECardApplication.getInstance().setJPushAliasAndTags(userInfo.accountId, tags);
    }

    /**
     * Does nothing; the loading dialog is hidden only in onResponse or onDestroy.
     */
    @Override
    public void onFailure(int apiId) {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, which is not called: it returns result 10004 with
        // register set to false and then finishes.
        Intent i = new Intent(NewLineAddOilReisterActivity.this,
                NewMainActivity.class);
        i.putExtra("register", false);
        NewLineAddOilReisterActivity.this.setResult(
                10004, i);
        finish();
    }
}
