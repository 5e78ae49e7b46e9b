/*
 * Runs new-user registration behind three checks: an on-screen numeric captcha, a verification
 * code the app generates itself and sends by text message through ApiRequests.bindPhone, and a
 * ticked agreement box. Text watchers and the region choice keep the submit button enabled only
 * while every field is filled. Submit checks the captcha, the phone the code went to, the resend
 * window and the generated code locally, then calls register with accountValue, the region code
 * and the encrypted phoneValue. onResponse handles replies by request id: it shows the region
 * picker, shows errors as toasts, or opens the success screen. onActivityResult takes either a
 * region result or a chosen image.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.RegisterSuccessActivity;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.dialog.AreaSelectDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterFragment extends FragmentBase implements TextWatcher, View.OnClickListener, ResponseListener {
    /**
     * Its trimmed text becomes phoneValue, which submit encrypts and passes to register.
     */
    private EditText phoneInput;
    /** 手机号码文本框 */
    private EditText accountInput;
    /** 验证码文本框 */
    private EditText verifyCodeInput;
    /** 图片验证码 */
    private TextView captchaImage;
    /** 图片验证码文本框 */
    private EditText captchaInput;
    /** 注册者所属区域文本框 */
    private TextView regionText;
    /** 注册者所属区域弹出列表 */
    private AreaSelectDialog regionDialog;
    /** 注册者选中的区域 */
    private StationFilter selectedRegion;
    /** 用户协议文本框 */
    private TextView agreementText;
    /** 提交按钮 */
    private FButton submitButton;
    /** 获取验证码 */
    FButton getCodeButton;
    /** 用户协议勾选 */
    CheckBox agreeCheckBox;
    /** 验证码计时重发器 */
    CountDownTimer resendTimer;
    /** 验证码超时失效器 */
    CountDownTimer expiryTimer;

    private TextView fileNameText;

    private SessionRequestTask regionTask;
    private SessionRequestTask sendCodeTask;
    private SessionRequestTask submitTask;

    /**
     * The first four hold trimmed input text, refreshed by updateSubmitState on every edit.
     * captchaText is the number shown on screen, and generatedCode is the code sent by text
     * message.
     */
    private String phoneValue;
    private String codeValue;
    private String accountValue;
    private String captchaText;
    private String captchaValue;
    private String generatedCode;

    /**
     * The account value the last code was sent to; submit refuses if the account input no longer
     * matches it.
     */
    private String sentPhone;
    /** 验证码重发秒数 */
    int resendSeconds = 0;
    int retryCount = 0;
    /** 验证码过期秒数 */
    int validitySeconds = 10 * 60;

    /**
     * Receives the body of a successful reply that reaches the request-101 branch.
     */
    private String serverResponse;

    /**
     * Created lazily in onStatusChanged and dropped after each response, so the next request makes
     * a new one.
     */
    private LoadingDialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register_modify, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * @param v 父视图
     */
    private void bindViews(View v) {
        // With no logged-in user, the default region comes from the application's city, whose
        // oilGrade serves as the region code. Otherwise it comes from the user's areaCode and
        // areaName.
        UserInfo userData = ECardApplication.getInstance().getUserData();
        String defaultRegionId = userData == null ? ECardApplication.getInstance().getCity().oilGrade : userData.areaCode;
        String defaultRegionName = userData == null ? ECardApplication.getInstance().getCity().city : userData.areaName;
        selectedRegion = new StationFilter(defaultRegionId, defaultRegionName, false);

        phoneInput = (EditText) v.findViewById(R.id.editText1);
        captchaImage = (TextView) v.findViewById(R.id.captchaText);
        // A new number from ToastUtils.generateCode is shown as the captcha and compared as a
        // string on send and on submit.
        captchaText = Integer.toString(ToastUtils.generateCode());
        captchaImage.setText(captchaText);
        captchaImage.setOnClickListener(this);

        captchaInput = (EditText) v.findViewById(R.id.inputCaptcha);
        accountInput = (EditText) v.findViewById(R.id.editText2);
        verifyCodeInput = (EditText) v.findViewById(R.id.editText3);

        agreementText = (TextView) v.findViewById(R.id.editText4);
        agreementText.setOnClickListener(this);
        getCodeButton = (FButton) v.findViewById(R.id.button1);
        getCodeButton.setOnClickListener(this);
        regionText = (TextView) v.findViewById(R.id.editText5);
        regionText.setOnClickListener(this);
        agreeCheckBox = (CheckBox) v.findViewById(R.id.checkBox1);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        submitButton = (FButton) v.findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
        // Stays disabled until updateSubmitState finds every condition met.
        submitButton.setEnabled(false);
        submitButton.setShadowEnabled(true);

        verifyCodeInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        accountInput.addTextChangedListener(this);
        captchaInput.addTextChangedListener(this);

        // resendTimer runs for 120 s and expiryTimer for validitySeconds, which is 10 × 60 × 1000
        // = 600000 ms; both tick every second. Their callbacks live in VerifyCodeTimer and
        // ValidityTimer, which receive this fragment.
        resendTimer = new VerifyCodeTimer(this, 120 * 1000, 1000);
        expiryTimer = new ValidityTimer(this, validitySeconds * 1000, 1000);

        ToastUtils.showToast(getActivity(), "如您已有易油卡或账号，请通过卡激活功能进行账户激活。");
    }

    /**
     * 更新注册按钮状态
     */
    final void updateSubmitState() {
        // Re-reads all four inputs so the fields match the screen. The button stays off if any
        // input is empty after trimming, if the agreement box is unticked, or if the region code
        // is empty.
        accountValue = accountInput.getText().toString().trim();
        phoneValue = phoneInput.getText().toString().trim();
        codeValue = verifyCodeInput.getText().toString().trim();
        captchaValue = captchaInput.getText().toString().trim();

        if ((accountValue == null || accountValue.equals("")) || (phoneValue == null || phoneValue.equals(""))
                || (codeValue == null || codeValue.equals("")) || !agreeCheckBox.isChecked()
                || (selectedRegion == null || selectedRegion.oilGrade.equals(""))
                || (captchaValue == null || captchaValue.equals(""))) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 刷新注册者所属区域
     */
    final void refreshRegion() {
        // Does nothing until showRegionPicker has created the picker. After that it copies the
        // picker's chosen area into the label and into selectedRegion, so the next check uses that
        // region's code.
        if (regionText != null && regionDialog != null) {
            regionDialog.getSelectedArea();
            String region = regionDialog.getSelectedArea().city;
            regionText.setText(region);
            selectedRegion = regionDialog.getSelectedArea();
        }
    }

    @Override
    public void onStatusChanged(int statusCode) {
        // A dialog that is already open is reused instead of creating a second one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(getActivity());
        }
        loadingDialog.setLoading(true);
    }

    @Override
    public void onResponse(int requestId, int statusCode, String responseBody) {
        switch (requestId) {
        case 23:
            if (statusCode == 0) {
                ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
            } else {
                ToastUtils.showToast(this.getActivity(), responseBody);

                // cancel() stops the ticks, and onFinish is then called directly, so the finish
                // handling runs now instead of at the end of the countdown.
                resendTimer.cancel();
                resendTimer.onFinish();
                expiryTimer.cancel();
                expiryTimer.onFinish();
            }
            break;
        case 64:
            // A null body skips the picker without any message.
            if (responseBody != null) {
                try {
                    if (statusCode == 0) {
                        // Stays -1 when no area code matches the current selection. Every entry is
                        // added, so i equals the list position; for example, areas A, B, C with B
                        // selected give index 1.
                        int selectedIndex = -1;
                        ArrayList<StationFilter> regions = new ArrayList<StationFilter>();
                        JSONObject notifyObject = new JSONObject(responseBody);
                        JSONArray notifierArray = notifyObject.getJSONArray("areaDtoList");
                        for (int i = 0; i < notifierArray.length(); i++) {
                            JSONObject aNotifier = notifierArray.getJSONObject(i);

                            // Only the entry whose code matches the current selection is flagged
                            // true.
                            if (selectedRegion.oilGrade.equals(aNotifier.getString("areaCode"))) {
                                regions.add(new StationFilter(aNotifier.getString("areaCode"), aNotifier
                                        .getString("areaName"), true));
                                selectedIndex = i;
                            } else {
                                regions.add(new StationFilter(aNotifier.getString("areaCode"), aNotifier
                                        .getString("areaName"), false));
                            }
                        }
                        showRegionPicker(regions, selectedIndex);
                    } else {
                        ToastUtils.showToast(this.getActivity(), responseBody);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        case 78:
            // Re-enabled whatever the status, because submit disables the button while the request
            // runs.
            submitButton.setEnabled(true);
            if (statusCode == 0) {
                Intent toSuccess = new Intent(getActivity(), RegisterSuccessActivity.class);
                getActivity().startActivity(toSuccess);
                getActivity().finish();
            } else {
                ToastUtils.showToast(this.getActivity(), responseBody);
            }
            // 继续执行下一个 case 的处理
        case 101:
            // Also reached from request 78. A success stores the body in serverResponse, and a
            // failure shows it as a toast.
            try {
                if (statusCode == 0) {
                    serverResponse = responseBody;

                } else {
                    ToastUtils.showToast(this.getActivity(), responseBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

        // Runs after every request id and closes and drops the dialog whatever the outcome.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button1:
            // Send-code path: the typed captcha must match the shown one first, then the account
            // input must be non-empty and pass CommonUtil.isPhoneNumber.
            accountValue = accountInput.getText().toString().trim();
            captchaValue = captchaInput.getText().toString().trim();
            if (captchaValue.equals("")) {
                ToastUtils.showToast(getActivity(), "请输入验证码！");
            } else if (!captchaValue.equals(captchaText)) {
                ToastUtils.showToast(getActivity(), "验证码输入错误！");
            } else {
                if (accountValue == null || accountValue.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入绑定手机号码！");
                } else {
                    if (CommonUtil.isPhoneNumber(accountValue)) {
                        // While resendSeconds is positive, a tap does nothing and shows no
                        // message. Sending sets it to 120 and starts resendTimer, so a second tap
                        // 30 s later is ignored unless something has lowered the count to zero.
                        if (resendSeconds <= 0) {
                            sentPhone = accountValue;
                            // The code is generated locally and kept in generatedCode, and the
                            // full message text goes to bindPhone. Submit later checks the user's
                            // input against this local copy.
                            generatedCode = Integer.toString(ToastUtils.generateCode());
                            String content = String.format("验证码：%s，两分钟内有效。【易油卡】", generatedCode);
                            sendCodeTask = ApiRequests.getInstance().bindPhone(getActivity(), accountValue, content, this);
                            resendSeconds = 120;
                            resendTimer.start();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "手机号码不合法，请重新输入！");
                    }
                }
            }
            break;
        case R.id.editText4:
            // The confirm action goes to ConfirmListener with this fragment. The width and the
            // final 1 are passed to MessageDialog2 unchanged.
            MessageDialog2 dialog = new MessageDialog2(getActivity(), getString(R.string.agreement_title),
                    getString(R.string.agreement_message), getString(R.string.message_cancel),
                    getString(R.string.button_agree), getResources().getDimensionPixelOffset(R.dimen.agree_message_width),
                    1);
            dialog.setConfirmListener(new ConfirmListener(this));
            dialog.show();
            break;
        case R.id.editText5:
            // Areas are requested only when no user is logged in; for a logged-in user the tap
            // does nothing. The reply comes back through onResponse.
            if (!ECardApplication.getInstance().isLoggedIn()) {
                regionTask = ApiRequests.getInstance().queryNotice(getActivity(), this);
            }
            break;
        case R.id.buttonSubmit:
            // Compares against captchaValue as last read by updateSubmitState or the send path,
            // not against the live input.
            if (captchaText.equals(captchaValue)) {
                // A positive resendSeconds is the only validity check here. Once it reaches zero,
                // submit asks for a new code.
                if (resendSeconds > 0) {
                    if (accountInput.getText().toString().trim().equals(sentPhone)) {
                        codeValue = verifyCodeInput.getText().toString().trim();
                        if (codeValue.equals(generatedCode)) {
                            // Only phoneValue is encrypted; the account and region code are sent
                            // as plain text. The button stays disabled until the reply re-enables
                            // it.
                            String encrytValue = CryptoHelper.getInstance().encrypt(phoneValue);
                            submitTask = ApiRequests.getInstance().register(getActivity(), accountValue,
                                    selectedRegion.oilGrade, encrytValue, this);
                            submitButton.setEnabled(false);
                        } else {
                            ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "验证码与手机号码不匹配！");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
                }
            } else {
                ToastUtils.showToast(getActivity(), "验证码输入错误！");
            }
            break;
        case R.id.addShuiImg:
            // Opens an image chooser with request code 1, so the result lands in the non-100
            // branch of onActivityResult.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1);
            break;
        case R.id.captchaText:
            // Tapping the captcha replaces it with a fresh number, so a captcha typed earlier no
            // longer matches.
            captchaText = Integer.toString(ToastUtils.generateCode());
            captchaImage.setText(captchaText);
            break;
        default:
            break;
        }
    }

    /**
     * 显示区域列表
     * 
     * @param regions 区域集合对象
     * @param selectedIndex 被选中区域索引
     */
    private void showRegionPicker(ArrayList<StationFilter> regions, int selectedIndex) {
        // An empty list shows nothing. Otherwise a new picker replaces any earlier one, keeps
        // selectedIndex (-1 when nothing matched), and sends its confirm action to
        // RegionSelectListener.
        if (regions.size() > 0) {
            regionDialog = new AreaSelectDialog(getActivity(), null, regions, selectedIndex);
            regionDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            regionDialog.setConfirmListener(new RegionSelectListener(this));
            regionDialog.setCanceledOnTouchOutside(false);
            regionDialog.show();
        }
    }

    @Override
    public void onFailure(int requestId) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the three tasks are still running, then closes the loading dialog
        // so it does not outlive the fragment.
        if (sendCodeTask != null && !sendCodeTask.isCancelled()) {
            sendCodeTask.cancel(true);
        }
        if (regionTask != null && !regionTask.isCancelled()) {
            regionTask.cancel(true);
        }
        if (submitTask != null && !submitTask.isCancelled()) {
            submitTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 returns a StationFilter under the extra dataRegion; any other
        // successful result is treated as a chosen image.
        if (resultCode == Activity.RESULT_OK) {
            if (100 == requestCode) {
                selectedRegion = (StationFilter) data.getSerializableExtra("dataRegion");
                regionText.setText(selectedRegion.city);
                updateSubmitState();
            } else {
                Uri uri = data.getData();
                Cursor cursor = null;

                try {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // Resolves the content URI to a file path through the media DATA column. Only
                    // paths ending in jpg or png go on, and the name after the last separator is
                    // shown; for example, /x/a.png shows a.png.
                    cursor = getActivity().managedQuery(uri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String filePath = cursor.getString(column_index);
                        if (filePath.endsWith("jpg") || filePath.endsWith("png")) {
                            int start = filePath.lastIndexOf(File.separator);
                            fileNameText.setText(filePath.substring(start + 1, filePath.length()));

                            // The file is encoded with CommonUtil.encodeFile and sent through
                            // queryTaskList. The returned task is not stored.
                            String pictures = CommonUtil.encodeFile(filePath);
                            ApiRequests.getInstance().queryTaskList(getActivity(), pictures, this);
                        } else {
                            ToastUtils.showToast(getActivity(), "需要选择的是图片!");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "图片管理中的数据异常");
                    }
                } catch (Exception e) {
                    // Any failure, including a cursor with no rows, is shown as the exception text
                    // in a toast.
                    ToastUtils.showToast(getActivity(), e.toString());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
