/*
 * Resets the trade password. The bound phone and account ID come from the application's user data,
 * and a code made on the device is sent to that phone. Submit checks the typed code against it and
 * then sends the encrypted new password with queryPassword under the account ID. Each send sets
 * resendCountdown to 120 and starts smsTimer; while the countdown is positive, new sends are
 * ignored and the code counts as valid at submit. onStatusChanged shows the progress dialog,
 * onResponse hides it after any reply, and a successful reset finishes the host activity.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trade‑password recovery screen.
 *
 * <p>Sends an SMS code to the user's bound phone, checks the entered code and
 * submits the encrypted new six‑digit trade password.
 */
public class FindTradePasswordFragment extends FragmentBase implements
        TextWatcher, OnClickListener, ResponseListener {

    /** Displays the user's masked bound phone. */
    private TextView boundPhoneLabel;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private Button cancelButton;
    /**
     * Bound phone, read from user data at bind time and replaced by the "phone" value of a type-30
     * reply; the send branch uses it as the SMS destination.
     */
    private String phone;
    /**
     * Account ID from user data, which identifies the account in the reset request.
     */
    private String userId;
    private String newPassword;
    private String confirmPassword;
    private SessionRequestTask smsTask;
    private SessionRequestTask pendingTask;
    CountDownTimer smsTimer;
    CountDownTimer sessionTimer;
    int resendCountdown = 0;   // SMS resend delay in seconds (0 = ready)
    int elapsedTicks = 0;
    int timeoutSeconds = 600;  // Overall timeout: 10 min

    /** In‑flight reset request task (if any). */
    SessionRequestTask resetTask;
    private ProgressDialog progressDialog;
    /**
     * Generated on each send and compared with the typed code at submit.
     */
    private String smsCode;
    private EditText codeInput;
    TextView sendCodeView;

    private void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(this.getResources().getText(R.string.in_progress));
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new FindTradePasswordCancelListener(this));
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads user data, shows the bound phone through ToastUtils.formatInfo, binds the inputs and
     * builds both timers. The whole body is in one try, so an exception is logged and the steps
     * after it are skipped.
     */
    private void bindViews(View v) {
        try {
            boundPhoneLabel = (TextView) v.findViewById(R.id.bound_phone_tv);
            userId = ECardApplication.getInstance().getUserData().accountId;
            phone = ECardApplication.getInstance().getUserData().phoneNo;
            boundPhoneLabel.setText(String.format("绑定手机:%s",
                    ToastUtils.formatInfo(phone)));
            codeInput = (EditText) v.findViewById(R.id.pwd_sms_code_et);
            codeInput.addTextChangedListener(this);
            sendCodeView = (TextView) v.findViewById(R.id.send_code_pwd_tv);
            sendCodeView.setOnClickListener(this);
            newPasswordInput = (EditText) v.findViewById(R.id.new_pwd_et);
            newPasswordInput.addTextChangedListener(this);
            confirmPasswordInput = (EditText) v.findViewById(R.id.new_pwd_confirm_et);
            confirmPasswordInput.addTextChangedListener(this);
            submitButton = (Button) v.findViewById(R.id.bt_submit);
            submitButton.setOnClickListener(this);
            submitButton.setEnabled(false);
            cancelButton = (Button) v.findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(this);
            smsTimer = new FindTradePasswordCountDownTimer(
                    this, 2 * 60 * 1000,
                    1000);
            // 600 × 1000 = 600000 ms with 1 s ticks, alongside the 120000 ms smsTimer that matches
            // resendCountdown = 120.
            sessionTimer = new FindTradePasswordSecondCountDownTimer(this,
                    timeoutSeconds * 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // Every status change shows the progress dialog; showProgress reuses an existing dialog
        // instead of stacking a second one.
        showProgress();
    }

    @Override
    public void onResponse(int type, int status, String message) {
        switch (type) {
            case 23:
                if (status == 0) {
                    ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
                } else {
                    ToastUtils.showToast(getActivity(), message);
                    // A failed send cancels both timers and then calls onFinish directly, since
                    // cancel alone does not run it. The finish handling then runs at once and a
                    // new send becomes possible.
                    smsTimer.cancel();
                    smsTimer.onFinish();
                    sessionTimer.cancel();
                    sessionTimer.onFinish();
                }
                break;
            case 30:
                if (status == 0) {
                    try {
                        JSONObject json = new JSONObject(message);
                        // A missing key or a JSON null leaves phone null, which the send branch
                        // then rejects with a prompt.
                        phone = json.isNull("phone") ? null : json.getString("phone");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), "返回值解析异常");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), message);
                }
                break;

            case 76:
                if (status == 0) {
                    ToastUtils.showToast(getActivity(), "找回交易密码成功!");
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(getActivity(), message);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, unknown types included, so the dialog never outlives a reply.
        hideProgress();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit needs the SMS code and both passwords to be non-empty; onClick reads the cached
        // passwords.
        newPassword = newPasswordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (!codeInput.getText().toString().trim().equals("") &&
                !newPassword.equals("") && !confirmPassword.equals("")) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

    }

    @Override
    public void onFailure(int type) {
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

            case R.id.send_code_pwd_tv:
                // An empty phone gets a prompt and a badly formed one is rejected by
                // CommonUtil.isPhoneNumber. A positive countdown silently ignores the click.
                if (phone == null || phone.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入绑定手机号码！");
                } else {
                    if (CommonUtil.isPhoneNumber(phone)) {
                        if (resendCountdown <= 0) {
                            // The code is made here and embedded in the SMS text; submit compares
                            // the typed code against this value.
                            smsCode = Integer.toString(ToastUtils.generateCode());
                            String msg = String.format("验证码：%s，两分钟内有效。【易油卡】",
                                    smsCode);
                            smsTask = ApiRequests.getInstance()
                                    .bindPhone(getActivity(), phone, msg, this);
                            // Here the request goes out first, and only then is the countdown set
                            // and the timer started.
                            resendCountdown = 120;
                            smsTimer.start();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "手机号码不合法！");
                    }
                }
                break;

            case R.id.bt_submit:
                // Exactly six characters are required. For example, "12345" or "1234567" gets the
                // length message.
                if (newPassword.length() == 6) {
                    if (newPassword.equals(confirmPassword)) {

                        // A countdown of zero or less means no code was sent or its window has
                        // closed, so the user must request a new code.
                        if (resendCountdown <= 0) {
                            ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
                            return;
                        }
                        if (codeInput.getText().toString().trim().equals(smsCode)) {
                            // Only the encrypted password is sent, keyed by userId.
                            String nP = CryptoHelper.getInstance().encrypt(newPassword);
                            resetTask = ApiRequests.getInstance().queryPassword(getActivity(),
                                    userId, nP, this);
                        } else {
                            ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
                        }


                    } else {
                        ToastUtils.showToast(getActivity(), "确认密码与新密码不一致！");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "交易密码为6位数字");
                }

                break;

            case R.id.bt_cancel:
                // Cancel closes the host activity without sending any request.
                getActivity().finish();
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
        View mLayout = inflater.inflate(R.layout.fragment_find_trade_password,
                container, false);
        bindViews(mLayout);
        return mLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels tasks that are still active, so no reply reaches the destroyed fragment.
        if (resetTask != null && !resetTask.isCancelled()) {
            resetTask.cancel(true);
        }
        if (pendingTask != null && !pendingTask.isCancelled()) {
            pendingTask.cancel(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
