/*
 * Runs the first step of password recovery. It checks a captcha generated on the device, looks up
 * the card and bound phone for the typed phone or ID value, and sends a code made on the device to
 * that phone. On submit it hands the card number to FindPasswordSecondFragment. The send click
 * starts the two-minute smsTimer and fires the lookup; the lookup reply in onResponse fills
 * boundPhone, cardNumber and smsCode and fires the SMS request, whose reply comes back to
 * onResponse. Submit can only move on after that round-trip, because cardNumber and smsCode are
 * set nowhere else.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password recovery step 1. Looks up the bound phone and card number by phone
 * or ID number, then sends an SMS code for verification.
 */
public class FindPasswordFirstFragment extends FragmentBase implements
        TextWatcher, OnClickListener, ResponseListener {

    private EditText accountInput;
    private EditText phoneInput;
    private EditText idCardInput;
    private EditText codeInput;
    private FButton submitButton;
    FButton sendCodeButton;
    private SessionRequestTask smsTask;
    private SessionRequestTask pendingTask;
    private TextView captchaText;
    /**
     * Digits currently shown in captchaText. Submit and send both compare the typed code against
     * this value, so regenerating it invalidates whatever was typed.
     */
    private String captcha;
    CountDownTimer smsTimer;
    CountDownTimer sessionTimer;
    int resendCountdown = 0;   // SMS resend delay in seconds (0 = ready)
    int elapsedTicks = 0;
    int timeoutSeconds = 600;  // Overall timeout: 10 min
    private String phone;
    private String idNumber;
    private String enteredCode;
    /**
     * Phone taken from the lookup reply; the SMS goes to this number, not to the one typed.
     */
    private String boundPhone;
    /**
     * Card number from the lookup reply, passed on as the account for the next step; it stays null
     * until a lookup succeeds.
     */
    private String cardNumber;
    /**
     * Code generated on each successful lookup and embedded in the outgoing SMS text.
     */
    private String smsCode;
    private SessionRequestTask lookupTask;     // Task for querying card by phone/id
    @Override
    public void afterTextChanged(Editable s) {
        phone = phoneInput.getText().toString().trim();
        idNumber = idCardInput.getText().toString().trim();
        enteredCode = codeInput.getText().toString().trim();

        if (!phone.equals("") && !idNumber.equals("") && !enteredCode.equals("")) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Compares the code cached at the last text change with the captcha as it is now.
                if (!captcha.equals(enteredCode)) {
                    ToastUtils.showToast(getActivity(), "验证码输入错误！");
                } else {
                    // A countdown of zero or less is treated as an expired SMS code, so submit is
                    // refused once the two-minute window has closed.
                    if (resendCountdown <= 0) {
                        ToastUtils.showToast(getActivity(), "短信验证码已失效，请重新获取！");
                        return;
                    }
                    if (idNumber.equals("") || !idNumber.equals(smsCode)) {
                        ToastUtils.showToast(getActivity(), "短信验证码错误！");
                        return;
                    }
                    // "mAccount" is the key FindPasswordSecondFragment reads in onCreate. Adding
                    // the transaction to the back stack lets Back return to this step.
                    Bundle args = new Bundle();
                    args.putString("mAccount", cardNumber);
                    FindPasswordSecondFragment f = new FindPasswordSecondFragment();
                    f.setArguments(args);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, f).addToBackStack(toString()).commit();
                }


                break;

            case R.id.cap_tv:
                // Tapping the captcha replaces it, so any code typed for the old captcha no longer
                // matches.
                captcha = Integer.toString(ToastUtils.generateCode());
                captchaText.setText(captcha);
                break;

            case R.id.send_code_bt:
                // Reads the field directly, so the check sees exactly what is on screen at the
                // moment of the click.
                enteredCode = codeInput.getText().toString().trim();
                if (enteredCode.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入验证码！");
                } else {
                    if (!enteredCode.equals(captcha)) {
                        ToastUtils.showToast(getActivity(), "验证码输入错误！");
                    } else {
                        // While the countdown is positive the click does nothing, which blocks
                        // repeated lookups and SMS sends within the window.
                        if (resendCountdown <= 0) {
                            phone = phoneInput.getText().toString().trim();
                            if (phone == null || phone.equals("")) {
                                ToastUtils.showToast(getActivity(), "请输入绑定手机号或身份证号！");
                                return;
                            }
                            // The countdown is set and the timer started before the lookup goes
                            // out, so a second click during the request is already blocked. The
                            // value 120 matches the 2 × 60 × 1000 ms smsTimer.
                            resendCountdown = 120;
                            smsTimer.start();
                            // Input length picks the query slot: up to 14 characters goes in the
                            // first parameter, 15 or more in the second. For example, an 11-digit
                            // number goes first and an 18-character value goes second.
                            if (phone.length() <= 14) {
                                lookupTask = ApiRequests
                                        .getInstance()
                                        .queryCardBalance(getActivity(), phone, "", this);
                            } else if (phone.length() >= 15) {
                                lookupTask = ApiRequests
                                        .getInstance()
                                        .queryCardBalance(getActivity(), "", phone, this);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }

    } 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mLayout = inflater.inflate(
                R.layout.fragment_find_password_first, container, false);
        initView(mLayout);
        return mLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each request task that is still active, so no reply is delivered to a fragment
        // being destroyed.
        if (pendingTask != null && !pendingTask.isCancelled()) {
            pendingTask.cancel(true);
        }
        if (smsTask != null && !smsTask.isCancelled()) {
            smsTask.cancel(true);
        }
        if (lookupTask != null && !lookupTask.isCancelled()) {
            lookupTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFailure(int type) {
    }

    /**
     * Binds the inputs, shows a first captcha and builds both timers. smsTimer is started only
     * from the send branch of onClick.
     */
    private void initView(View v) {
        accountInput = (EditText) v.findViewById(R.id.account_et);
        accountInput.addTextChangedListener(this);
        phoneInput = (EditText) v.findViewById(R.id.phone_et);
        phoneInput.addTextChangedListener(this);
        idCardInput = (EditText) v.findViewById(R.id.id_card_et);
        idCardInput.addTextChangedListener(this);
        submitButton = (FButton) v.findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        sendCodeButton = (FButton) v.findViewById(R.id.send_code_bt);
        sendCodeButton.setOnClickListener(this);
        sendCodeButton.setText("获取验证码");
        captchaText = (TextView) v.findViewById(R.id.cap_tv);
        captcha = Integer.toString(ToastUtils.generateCode());
        captchaText.setText(captcha);
        captchaText.setOnClickListener(this);
        codeInput = (EditText) v.findViewById(R.id.code_ef);
        codeInput.addTextChangedListener(this);
        // 2 × 60 × 1000 = 120000 ms with 1000 ms ticks gives 120 ticks, matching resendCountdown =
        // 120. The session timer runs timeoutSeconds × 1000 = 600000 ms.
        smsTimer = new FindPasswordFirstCountDownTimer(
                this, 2 * 60 * 1000,
                1000);
        sessionTimer = new FindPasswordFirstSecondCountDownTimer(this,
                timeoutSeconds * 1000, 1000);
    }

    @Override
    public void onResponse(int type, int status, String message) {

        switch (type) {
            case 23:
                if (status == 0) {
                    ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
                } else {
                    // Every failure path shows its reason where there is one, cancels both timers
                    // and then calls onFinish directly. CountDownTimer.cancel does not run
                    // onFinish itself, so the direct call makes the finish handling run at once
                    // and the user can retry.
                    ToastUtils.showToast(getActivity(), message);
                    smsTimer.cancel();
                    smsTimer.onFinish();
                    sessionTimer.cancel();
                    sessionTimer.onFinish();
                }
                break;
            case 27:
                if (status == 0) {
                    try {
                        JSONObject json = new JSONObject(message);
                        // isNull covers both a missing key and an explicit JSON null, so either
                        // case leaves the field null instead of throwing.
                        boundPhone = json.isNull("phoneNo") ? null : json.getString("phoneNo");
                        cardNumber = json.isNull("cardNo") ? null : json.getString("cardNo");
                        // Without a bound phone there is nowhere to send the code, so the flow is
                        // reset as on any other failure.
                        if (boundPhone == null || boundPhone.equals("")) {
                            ToastUtils.showToast(getActivity(), "获取绑定手机号码失败！");
                            smsTimer.cancel();
                            smsTimer.onFinish();
                            sessionTimer.cancel();
                            sessionTimer.onFinish();
                        } else {
                            // The SMS carries the code generated here. Submit later compares
                            // against this smsCode, and the send request's reply comes back
                            // through this same method.
                            smsCode = Integer.toString(ToastUtils.generateCode());
                            String msg = String.format("验证码：%s，两分钟内有效。【易油卡】",
                                    smsCode);

                            smsTask = ApiRequests.getInstance()
                                    .bindPhone(getActivity(), boundPhone, msg, this);
                        }
                    } catch (JSONException e) {
                        // A malformed reply resets the timers the same way as a server error, but
                        // shows no message.
                        e.printStackTrace();
                        smsTimer.cancel();
                        smsTimer.onFinish();
                        sessionTimer.cancel();
                        sessionTimer.onFinish();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), message);
                    smsTimer.cancel();
                    smsTimer.onFinish();
                    sessionTimer.cancel();
                    sessionTimer.onFinish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
