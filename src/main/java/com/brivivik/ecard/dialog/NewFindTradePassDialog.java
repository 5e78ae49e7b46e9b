package com.brivivik.ecard.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * Find-trade-password dialog: sends an SMS code to the bound phone and, once the code matches,
 * submits the new 6-digit trade password.
 */
public class NewFindTradePassDialog extends DialogFragment implements
		TextWatcher, View.OnClickListener, ResponseListener {

	private TextView phoneText;
	private EditText codeEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;
	private Button submitButton;
	private Button cancelButton;
	TextView resendView;
	CountDownTimer resendTimer;
	CountDownTimer passTimer;
	int resendSeconds = 0; // seconds until the code may be sent again; 0: it may
	int passSeconds = 0;
	int timeoutSeconds = 600; // how long the code holds: 10 minutes
	private String phone;
	private String accountId;
	private String smsCode;
	private String newPass;
	private String confirmPass;
	private SessionRequestTask codeTask;
	/** The find request being submitted */
	SessionRequestTask task;
	private ProgressDialog progressDialog;

	public NewFindTradePassDialog() {
	}

	private void initViews(View v) {
		accountId = ECardApplication.getInstance().getUserData().accountId;
		phone = ECardApplication.getInstance().getUserData().phoneNo;
		phoneText = (TextView) v.findViewById(R.id.bound_phone_tv);
		phoneText.setText(String.format("绑定手机:%s", ToastUtils.formatInfo(phone)));
		codeEdit = (EditText) v.findViewById(R.id.pwd_sms_code_et);
		codeEdit.addTextChangedListener(this);
		resendView = (TextView) v.findViewById(R.id.send_code_pwd_tv);
		resendView.setOnClickListener(this);
		newPassEdit = (EditText) v.findViewById(R.id.new_pwd_et);
		newPassEdit.addTextChangedListener(this);
		confirmPassEdit = (EditText) v.findViewById(R.id.new_pwd_confirm_et);
		confirmPassEdit.addTextChangedListener(this);
		submitButton = (Button) v.findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		cancelButton = (Button) v.findViewById(R.id.bt_cancel);
		cancelButton.setOnClickListener(this);

		resendTimer = new ResendCountDownTimer(this, 120000, 1000);
		passTimer = new PassCountDownTimer(this, timeoutSeconds * 1000, 1000);
	}

	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(getResources().getText(R.string.in_progress));
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new CancelTaskListener(this));
		}
		progressDialog.show();
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_find_trade_password, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		initViews(v);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_code_pwd_tv:
			if (phone == null || phone.equals("")) {
				ToastUtils.showToast(getActivity(), "绑定的手机号码为空");
			} else if (!CommonUtil.isPhoneNumber(phone)) {
				ToastUtils.showToast(getActivity(), "手机号码不合法！");
			} else if (resendSeconds <= 0) {
				smsCode = Integer.toString(ToastUtils.generateCode());
				String msg = String.format("验证码：%s，两分钟内有效。【易油卡】", smsCode);
				codeTask = ApiRequests.getInstance().bindPhone(getActivity(), phone, msg, this);
				resendSeconds = 120;
				resendTimer.start();
			}
			break;
		case R.id.bt_submit:
			if (newPass.length() != 6) {
				ToastUtils.showToast(getActivity(), "交易密码为6位数字");
			} else if (!newPass.equals(confirmPass)) {
				ToastUtils.showToast(getActivity(), "确认密码与新密码不一致！");
			} else if (resendSeconds <= 0) {
				ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
			} else if (!codeEdit.getText().toString().trim().equals(smsCode)) {
				ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
			} else {
				String encrypted = CryptoHelper.getInstance().encrypt(newPass);
				task = ApiRequests.getInstance().queryPassword(getActivity(), accountId, encrypted, this);
			}
			break;
		case R.id.bt_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onStatusChanged(int status) {
		showProgress();
	}

	@Override
	public void onResponse(int requestCode, int status, String message) {
		hideProgress();
		switch (requestCode) {
		case 23: // SMS code
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
			} else {
				ToastUtils.showToast(getActivity(), message);
				resendTimer.cancel();
				resendTimer.onFinish();
				passTimer.cancel();
				passTimer.onFinish();
			}
			break;
		case 76: // find the trade password
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "找回交易密码成功!");
				dismiss();
			} else {
				ToastUtils.showToast(getActivity(), message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {
		hideProgress();
	}

	@Override
	public void afterTextChanged(Editable s) {
		newPass = newPassEdit.getText().toString().trim();
		confirmPass = confirmPassEdit.getText().toString().trim();
		if (!codeEdit.getText().toString().trim().equals("") && !newPass.equals("")
				&& !confirmPass.equals("")) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (codeTask != null && !codeTask.isCancelled()) {
			codeTask.cancel(true);
		}
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
		hideProgress();
	}
}
