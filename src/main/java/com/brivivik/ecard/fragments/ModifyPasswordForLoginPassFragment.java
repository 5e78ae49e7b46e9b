/*
 * Lets the current user change the login password (mode 1) or the trade password (mode 0). The
 * mode is read from the fragment arguments in onCreate, before onCreateView builds the views.
 * initViews makes this fragment the text watcher and click handler for every control. It also sets
 * hints, masking and length caps by mode. afterTextChanged keeps Submit enabled only while all
 * three password fields hold text. onClick validates and encrypts the passwords and hands them to
 * ApiRequests, which reports back through onStatusChanged and onResponse. In mode 0 the reset link
 * sends an SMS code to the session phone and starts a CountDownTimer. onDestroy cancels
 * outstanding tasks and closes the loading dialog.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;

public class ModifyPasswordForLoginPassFragment extends FragmentBase implements TextWatcher,
        OnClickListener, ResponseListener {
    private EditText oldPasswordField, newPasswordField, confirmPasswordField, loginNameField;
    private Button submitButton, cancelButton;
    private String oldPassword, newPassword, confirmPassword;
    /**
     * Read once in onCreate. Bundle.getInt yields 0 when the key is absent, so a missing key
     * selects the trade-password setup.
     */
    private int mode; // 0, for trade pass; 1 for login pass.
    /**
     * Handles returned by ApiRequests are kept so that onDestroy can cancel any task not yet
     * cancelled.
     */
    private SessionRequestTask sendCodeTask, loginPassTask, tradePassTask;

    /**
     * Created lazily on the first onStatusChanged and set back to null after every response, so
     * each request gets a fresh dialog.
     */
    private LoadingDialogHelper loadingDialog;
    /**
     * Holds the code embedded in the last SMS text built by the reset-link click.
     */
    String verifyCode; // auto generated verify code

    /**
     * Set to 120 when a code is sent. A new code is sent only while this is zero or below, and
     * nothing in this class lowers it.
     */
    int codeCountdown = 0;
    int retryCount = 0;

    CountDownTimer codeTimer, sessionTimer;
    /**
     * 10 * 60 = 600 seconds, passed to sessionTimer as 600 * 1000 = 600000 ms with a 1000 ms tick.
     */
    int sessionSeconds = 10 * 60; // sec
    TextView resetLink;

    private void initViews(View rootView) {
        oldPasswordField = (EditText) rootView.findViewById(R.id.editTextOldPassword);
        newPasswordField = (EditText) rootView.findViewById(R.id.editTextNewPassword);
        confirmPasswordField = (EditText) rootView.findViewById(R.id.editTextConfirmPassword);

        submitButton = (Button) rootView.findViewById(R.id.buttonSubmit);
        cancelButton = (Button) rootView.findViewById(R.id.buttonCancel);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        cancelButton.setOnClickListener(this);

        loginNameField = (EditText) rootView.findViewById(R.id.editTextAccount);
        oldPasswordField.addTextChangedListener(this);
        newPasswordField.addTextChangedListener(this);
        confirmPasswordField.addTextChangedListener(this);
        loginNameField.addTextChangedListener(this);

        resetLink = (TextView) rootView.findViewById(R.id.textViewReset);
        resetLink.setOnClickListener(this);
        // Mode 1 hides the reset link and the account field and masks the text input. It also caps
        // each password field at 8 characters, so typed input can never exceed the upper bound
        // checked in onClick.
        if (mode == 1) {
            resetLink.setVisibility(View.GONE);
            loginNameField.setVisibility(View.GONE);
            oldPasswordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordField.setHint("旧密码    6~8位字符");
            newPasswordField.setHint("新密码    6~8位字符");
            confirmPasswordField.setHint("确认密码  6~8位字符");

            // A single filter array is shared by all three fields.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(8);
            oldPasswordField.setFilters(filterArray);
            newPasswordField.setFilters(filterArray);
            confirmPasswordField.setFilters(filterArray);
        } else {
            oldPasswordField.setHint("旧密码      6位数字");
            newPasswordField.setHint("新密码      6位数字");
            confirmPasswordField.setHint("确认密码    6位数字");
        }
        // codeTimer runs 120000 ms with 1000 ms ticks, which matches the 120 stored in
        // codeCountdown when a code is sent.
        codeTimer = new LoginPassResendTimer(this, 120000, 1000);
        sessionTimer = new LoginPassCountdownTimer(this, sessionSeconds * 1000, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_password, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStatusChanged(int statusCode) {
        // Reuses the dialog if a request is already showing one, so repeated status callbacks do
        // not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(getActivity());
        }
        loadingDialog.setLoading(true);
    }

    @Override
    public void onResponse(int requestId, int statusCode, String message) {
        switch (requestId) {
            case 23: // verification SMS
                if (statusCode == 0) {
                    ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
                } else {
                    ToastUtils.showToast(getActivity(), message);
                    // On a failed send, cancel() stops the ticks without running onFinish. Calling
                    // onFinish directly runs each timer's end-of-countdown handling at once.
                    codeTimer.cancel();
                    codeTimer.onFinish();
                    sessionTimer.cancel();
                    sessionTimer.onFinish();
                }
                break;
            case 1: // login password change
                if (statusCode == 0) {
                    ToastUtils.showToast(getActivity(), "更改登录密码成功");
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(getActivity(), message);
                }
                break;
            case 43: // trade password change
                if (statusCode == 0) {
                    ToastUtils.showToast(getActivity(), "更改交易密码成功");
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(getActivity(), message);
                }
                break;
        }
        // Runs after every request id, even ids the switch does not match. This closes the dialog
        // and lets a later onStatusChanged build a new one.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onFailure(int requestId) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Values are trimmed, so a field holding only spaces counts as empty. The account field is
        // watched too, but it is never checked here.
        oldPassword = oldPasswordField.getText().toString().trim();
        newPassword = newPasswordField.getText().toString().trim();
        confirmPassword = confirmPasswordField.getText().toString().trim();
        if (oldPassword == null || oldPassword.isEmpty() || newPassword == null
                || newPassword.isEmpty() || confirmPassword == null || confirmPassword.isEmpty()) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewReset:
                // The link is gone in mode 1, so this path serves mode 0. The new-password length
                // is checked before any SMS is sent; for example, 5 digits in mode 0 shows the
                // 6-digit toast and stops.
                boolean lengthOK = true;
                if (mode == 1) {
                    if (newPasswordField.length() < 6 || newPasswordField.length() > 8) {
                        ToastUtils.showToast(getActivity(), "登录密码为6~8位字符");
                        lengthOK = false;
                    }
                } else {
                    if (newPasswordField.length() != 6) {
                        ToastUtils.showToast(getActivity(), "交易密码为6位数字");
                        lengthOK = false;
                    }
                }
                if (!lengthOK) {
                    break;

                }
                // The code goes to the phone number stored in the application's user data. A null
                // or empty number ends the click with a toast.
                String sessionPhone = ((ECardApplication) getActivity().getApplicationContext())
                        .getUserData().phoneNo;
                if (sessionPhone == null || sessionPhone.equals("")) {
                    ToastUtils.showToast(getActivity(), "绑定的手机号码为空");
                    break;
                } else {
                    // Example: a first tap with codeCountdown at 0 sets it to 120, sends the SMS
                    // and starts codeTimer. A second tap while it is still 120 does nothing.
                    if (codeCountdown <= 0) {
                        codeCountdown = 120;
                        verifyCode = Integer.toString(ToastUtils.generateCode());
                        String verifyMessage = String.format("验证码：%s，两分钟内有效。【易油卡】", verifyCode);
                        // The SMS text carries verifyCode. The returned task is kept so onDestroy
                        // can cancel it.
                        sendCodeTask = ApiRequests.getInstance().bindPhone(getActivity(), sessionPhone, verifyMessage, this);
                        codeTimer.start();
                    }
                }
                break;
            case R.id.buttonCancel:
                getActivity().finish();
                break;
            case R.id.buttonSubmit:
                // Checks run in this order and stop at the first failure, each with one toast: old
                // password empty, new password empty, confirmation empty, new and confirmation
                // differ, then length.
                String oldPwd = oldPasswordField.getText().toString().trim();
                String newPwd = newPasswordField.getText().toString().trim();
                String passwordConfirmed = confirmPasswordField.getText().toString().trim();
                if (oldPwd == null || TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showToast(getActivity(), this.getString(R.string.old_password_is_empty));
                } else {
                    if (newPwd == null || TextUtils.isEmpty(newPwd)) {
                        ToastUtils.showToast(getActivity(), this.getString(R.string.new_password_is_empty));
                    } else {
                        if (passwordConfirmed == null || TextUtils.isEmpty(passwordConfirmed)) {
                            ToastUtils.showToast(getActivity(), this.getString(R.string.confirm_password_is_empty));
                        } else {
                            if (!newPwd.equals(passwordConfirmed)) {
                                ToastUtils.showToast(getActivity(), this.getString(R.string.different_password));
                            } else {

                                boolean lengthPassed = true;
                                // Applies the 6~8 rule to the untrimmed field length whatever the
                                // mode. For example, 7 characters pass and 5 stop with a toast.
                                if (newPasswordField.length() < 6 || newPasswordField.length() > 8) {
                                    ToastUtils.showToast(getActivity(), "登录密码为6~8位字符");
                                    lengthPassed = false;
                                }
                                if (!lengthPassed) {
                                    break;
                                }
                                // Both passwords are encrypted with CryptoHelper before being
                                // passed to ApiRequests. Only mode 1 issues a request here:
                                // changePassword with the user's accountId.
                                String encryptedOldPwd = CryptoHelper.getInstance().encrypt(oldPwd);
                                String encryptedNewPwd = CryptoHelper.getInstance().encrypt(newPwd);
                                if (mode == 1) {
                                    loginPassTask = ApiRequests
                                            .getInstance()
                                            .changePassword(
                                                    getActivity(),
                                                    ((ECardApplication) getActivity().getApplicationContext()).getUserData().accountId,
                                                    encryptedOldPwd, encryptedNewPwd, this);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with a non-null arguments Bundle. Reading the mode here,
        // before onCreateView, lets initViews configure the fields for it.
        mode = this.getArguments().getInt("modifypasswordkey");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each task still running is cancelled, and the loading dialog is closed because no
        // response may arrive to close it.
        if (sendCodeTask != null && !sendCodeTask.isCancelled()) {
            sendCodeTask.cancel(true);
        }
        if (loginPassTask != null && !loginPassTask.isCancelled()) {
            loginPassTask.cancel(true);
        }
        if (tradePassTask != null && !tradePassTask.isCancelled()) {
            tradePassTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
