/*
 * Lets the user change a password behind an SMS code check: mode 1 changes the login password, and
 * any other mode (2 by default) changes the trade password. initViews wires the three password
 * fields and the code field to afterTextChanged, which enables submit only when all four hold
 * text. The resend control checks the new password's length, makes a code, sends it by SMS and
 * starts a timer. Submit compares the typed code with sentCode and then sends the encrypted old
 * and new passwords. Progress and results come back through onStatusChanged, onResponse and
 * onFailure, which share one loading dialog.
 */
package com.brivivik.ecard.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.FindTradePasswordActivity;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

public class NewModifyTradePassDialog extends DialogFragment implements
		TextWatcher, View.OnClickListener, ResponseListener {

	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;
	private FButton submitButton;
	private FButton cancelButton;
	private EditText codeEdit;
	TextView hintText;
	CountDownTimer resendTimer;
	CountDownTimer timeoutTimer;
	/**
	 * Seconds the last sent code stays valid; it is set to 120 when a code is sent. Submit refuses
	 * while it is zero or less, and resend only sends while it is zero or less, so both actions
	 * hang on this value. Nothing in this class lowers it; it is package-visible and both timers
	 * are given this fragment.
	 */
	int countdown = 0;
	int resendCountdown = 0;
	/**
	 * Used once, in initViews: 600 becomes a 600 * 1000 = 600000 ms timer.
	 */
	int timeoutSeconds = 600;
	/**
	 * Null until the first send; it is set together with countdown, so it is non-null whenever
	 * countdown is above zero.
	 */
	String sentCode;
	private String oldPass;
	private String newPass;
	private String confirmPass;
	private String code;
	private int mode;

	private SessionRequestTask loginPassRequest;
	private SessionRequestTask tradePassRequest;
	private SessionRequestTask codeRequest;
	private LoadingDialogHelper loadingDialog;

	public NewModifyTradePassDialog() {
		// Defaults to mode 2, the trade-password path in initViews, onClick and the resend length
		// check.
		this(2);
	}

	public NewModifyTradePassDialog(int mode) {
		this.mode = mode;
	}

	private void initViews(View v) {
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		title.setText("修改交易密码");
		oldPassEdit = (EditText) v.findViewById(R.id.edit_oldpassword);
		newPassEdit = (EditText) v.findViewById(R.id.edit_newpassword);
		confirmPassEdit = (EditText) v
				.findViewById(R.id.edit_confirm_newpassword);
		submitButton = (FButton) v.findViewById(R.id.button_ok);
		cancelButton = (FButton) v.findViewById(R.id.button_cancel);
		submitButton.setOnClickListener(this);
		// Submit starts disabled and is enabled only by afterTextChanged once all four fields are
		// filled.
		submitButton.setEnabled(false);
		submitButton.setShadowEnabled(true);
		cancelButton.setOnClickListener(this);
		codeEdit = (EditText) v.findViewById(R.id.edit_sms_code);

		oldPassEdit.addTextChangedListener(this);
		newPassEdit.addTextChangedListener(this);
		confirmPassEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);

		hintText = (TextView) v.findViewById(R.id.button_resend_code);
		hintText.setOnClickListener(this);
		v.findViewById(R.id.find_ecard_password).setOnClickListener(this);
		// Mode 1 caps each field at 8 characters with a LengthFilter, and the hints ask for 6 to 8
		// characters. Other modes set no filter here, and the hints ask for 6 digits.
		if(mode == 1){
			oldPassEdit.setInputType(0x00000081);
			newPassEdit.setInputType(0x00000081);
			confirmPassEdit.setInputType(0x00000081);
			oldPassEdit.setHint("旧密码    6~8位字符");
			newPassEdit.setHint("新密码    6~8位字符");
			confirmPassEdit.setHint("确认密码  6~8位字符");
			// One filter array is shared by all three fields.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(8);
			oldPassEdit.setFilters(filters);
			newPassEdit.setFilters(filters);
			confirmPassEdit.setFilters(filters);
		}else{
			oldPassEdit.setHint("旧密码      6位数字");
			newPassEdit.setHint("新密码      6位数字");
			confirmPassEdit.setHint("确认密码    6位数字");
		}
		
		// The resend timer runs 120000 ms in 1000 ms ticks, matching the 120-second countdown set
		// on send.
		resendTimer = new TradeCodeCountDownTimer(this, 120000, 1000);
		timeoutTimer = new TradeResendCountDownTimer(this, timeoutSeconds*1000, 1000);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Called after any of the four fields changes. It rereads all four rather than only s, so the
	 * button state always reflects every field.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		oldPass = oldPassEdit.getText().toString().trim();
		newPass = newPassEdit.getText().toString().trim();
		confirmPass = confirmPassEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();

		// trim() makes a field that holds only spaces count as empty.
		if (oldPass != null && !oldPass.isEmpty() && newPass != null
				&& !newPass.isEmpty() && confirmPass != null
				&& !confirmPass.isEmpty() && code != null && !code.isEmpty()) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
			submitButton.setShadowEnabled(true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the find-password screen and finishes the host activity, which closes this dialog
		// with it.
		case R.id.find_ecard_password:
			Intent intent = new Intent(getActivity(),
					FindTradePasswordActivity.class);
			startActivity(intent);
			getActivity().finish();
			break;
		// Checks run in order: old password, new password, confirmation, then match, then code
		// validity. The first failure shows a toast and returns without sending anything.
		case R.id.button_ok:
			String oldpassword = oldPassEdit.getText().toString().trim();
			String newpassword = newPassEdit.getText().toString().trim();
			String newpasswordnew = confirmPassEdit.getText().toString().trim();
			if (null == oldpassword || TextUtils.isEmpty(oldpassword)) {
				ToastUtils.showToast(getActivity(), getString(R.string.old_password_hint));
				return;
			}
			if (null == newpassword || TextUtils.isEmpty(newpassword)) {
				ToastUtils.showToast(getActivity(), getString(R.string.password_hint));
				return;
			}
			if (null == newpasswordnew || TextUtils.isEmpty(newpasswordnew)) {
				ToastUtils.showToast(getActivity(), getString(R.string.password_confirm_hint));
				return;
			}
			if (!newpassword.equals(newpasswordnew)) {
				ToastUtils.showToast(getActivity(), getString(R.string.password_not_match));
				return;
			}
			// A code that was never sent, or whose countdown has run out, is rejected here before
			// sentCode is read.
			if (countdown <= 0) {
				ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
				return;
			}
			String actual = codeEdit.getText().toString().trim();
			// Both passwords go through CryptoHelper, so only the encrypted forms reach
			// ApiRequests.
			String oldpassEncryped = CryptoHelper.getInstance().encrypt(
					oldpassword);
			String newpassEncryped = CryptoHelper.getInstance().encrypt(
					newpassword);
			if(sentCode.equals(actual)){
				// Mode 1 calls changePassword and other modes call changeTradePassword. The
				// replies are handled under the login and trade cases of onResponse, which dismiss
				// the dialog on status 0.
				if(mode == 1){
					loginPassRequest = ApiRequests.getInstance().changePassword(getActivity(),((ECardApplication) getActivity().getApplicationContext()).getUserData().accountId, oldpassEncryped, newpassEncryped, this);
				}else{
					tradePassRequest = ApiRequests.getInstance().changeTradePassword(getActivity(),((ECardApplication) getActivity().getApplicationContext()).getUserData().accountId, oldpassEncryped, newpassEncryped, this);
				}
			}else{
				ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
			}
			break;
		case R.id.button_cancel:
			dismiss();
			break;
		// The new password is checked before any code is sent. In mode 1 a length of 5 or 9 is
		// refused; in other modes anything but 6 is refused. EditText.length counts untrimmed
		// characters.
		case R.id.button_resend_code:
			boolean valid;
			if(mode == 1){
				if(newPassEdit.length()<6||newPassEdit.length()>8){
					valid = false;
					ToastUtils.showToast(getActivity(), "登录密码为6~8位字符");
				}else{
					valid = true;
				}
			}else{
				if(newPassEdit.length()!=6){
					valid = false;
					ToastUtils.showToast(getActivity(), "交易密码为6位数字");
				}else{
					valid = true;
				}
			}
			if(!valid){
				break;
			}
			String phone = ((ECardApplication) getActivity().getApplicationContext()).getUserData().phoneNo;
			// A null or empty bound phone number shows a toast instead of sending.
			if (phone != null && !phone.equals("")) {
				// only request a new code once the previous one has expired
				if (countdown <= 0) {
					countdown = 120;
					// The generated int is turned into a decimal string and placed into the SMS
					// text, which says the code is valid for two minutes.
					sentCode = Integer.toString(ToastUtils.generateCode());
					String msg = String.format("验证码：%s，两分钟内有效。【易油卡】", sentCode);
					// bindPhone delivers the message text to the phone. Its reply arrives in
					// onResponse as request code 23.
					codeRequest = ApiRequests.getInstance().bindPhone(getActivity(), phone, msg, this);
					resendTimer.start();
				}
			} else {
				ToastUtils.showToast(getActivity(), "绑定的手机号码为空");
			}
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
		View v = inflater.inflate(R.layout.modify_trade_pass_dialog, container,
				false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().setWindowAnimations(R.style.Animation_Dialog);
		initViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		// Cancels every request that is still outstanding and hides the loading dialog, so nothing
		// stays shown after the fragment is destroyed.
		super.onDestroy();
		if (codeRequest != null && !codeRequest.isCancelled()) {
			codeRequest.cancel(true);
		}
		if (loginPassRequest != null && !loginPassRequest.isCancelled()) {
			loginPassRequest.cancel(true);
		}
		if (tradePassRequest != null && !tradePassRequest.isCancelled()) {
			tradePassRequest.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onStatusChanged(int status) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(getActivity());
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int status, String data) {
		switch (requestCode) {
		case 1: // login password change
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "更改登录密码成功");
				dismiss();
			} else {
				ToastUtils.showToast(getActivity(), data);
			}
			break;
		case 23: // sms verification code
			if(status == 0){
				ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
			}else{
				// If sending fails, both timers are cancelled and their onFinish runs at once, so
				// their end-of-countdown handling happens immediately instead of after two or ten
				// minutes.
				ToastUtils.showToast(getActivity(), data);
				resendTimer.cancel();
				resendTimer.onFinish();
				timeoutTimer.cancel();
				timeoutTimer.onFinish();
			}
			break;
		case 43: // trade password change
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "更改交易密码成功");
				dismiss();
			} else {
				ToastUtils.showToast(getActivity(), data);
			}
			break;
		}
		// The loading dialog is cleared after every response, whatever the request code.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestCode) {
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}
}
