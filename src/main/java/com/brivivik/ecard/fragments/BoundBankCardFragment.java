/*
 * Collects the details for binding a bank card and submits them after a phone check against a code
 * generated on the device. Taps on the region and bank fields open picker activities whose results
 * return through onActivityResult, and every watched field feeds afterTextChanged, which caches
 * trimmed values and enables the bind button only when all six are filled. The send-code click
 * generates the code, sends it in a message through ApiRequests and starts the resend timer; the
 * bind click compares the typed code with it before submitting. onStatusChanged and onResponse
 * share the loading dialog, and a successful bind is written into the application's UserInfo.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.CheckBankListActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.OrderPaymentSuccessActivity;
import com.brivivik.ecard.activities.ProvinceActivity;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

/**
 *绑定银行卡
 */
public class BoundBankCardFragment extends FragmentBase implements TextWatcher,
		View.OnClickListener, ResponseListener {

	private TextView provinceText;
	private TextView bankText;
	private EditText holderNameEdit;
	private EditText idNumberEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	FButton sendCodeButton;
	private FButton bindButton;

	private String province, city;// 开户行省、市
	private String regionText, bankName, holderName, idNumber, phone, verifyCode;
	/**
	 * sentCode is the code placed in the last message and codePhone the number it went to; the
	 * bind click requires the current input to match both.
	 */
	private String sentCode, codePhone;
	private CountDownTimer resendTimer;
	CountDownTimer expiryTimer;
	private SessionRequestTask sendCodeTask, bindTask;
	private LoadingDialogHelper loadingDialog;

	/**
	 * resendCountdown is set to 120 when a code is sent; a value of zero or less both allows a new
	 * send and makes the bind click report the code as expired. expirySeconds of 600 gives the
	 * expiry timer 600000 ms.
	 */
	int resendCountdown = 0, retryCount = 0, expirySeconds = 600;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bind_bank_card,
				container, false);
		initViews(rootView);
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Extras are read only for RESULT_OK; request code 1 comes from the region picker and 2
		// from the bank picker, both started in onClick.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			case 1:
				// A missing key keeps the earlier value, and that value is what gets joined into
				// the label, e.g. province A and city B show as A, four spaces, B.
				if (bundle.containsKey("province")) {
					province = bundle.getString("province");
				}
				if (bundle.containsKey("city")) {
					city = bundle.getString("city");
				}
				// Setting this text fires afterTextChanged through the watcher on provinceText,
				// which re-checks the bind button.
				provinceText.setText(province + "    " + city);
				break;

			case 2:
				if (bundle.containsKey("bankname")) {
					bankName = bundle.getString("bankname");
					bankText.setText(bankName);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay_area:
			Intent provinceIntent = new Intent(getActivity(),
					ProvinceActivity.class);
			startActivityForResult(provinceIntent, 1);
			break;
		case R.id.tv_pay_bank_name:
			Intent intent = new Intent(getActivity(),
					CheckBankListActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.fb_get_verify_code:
			phone = phoneEdit.getText().toString().trim();
			if (phone == null || phone.equals("")) {
				ToastUtils.showToast(getActivity(), "请输入绑定手机号码！");
				break;
			}

			if (!CommonUtil.isPhoneNumber(phone)) {
				ToastUtils.showToast(getActivity(), "手机号码不合法，请重新输入！");
				break;
			}

			// While the countdown is above zero a repeat tap sends nothing, though the phone
			// number is still validated first.
			if (resendCountdown <= 0) {
				codePhone = phone;// 备份认证手机号码
				sentCode = Integer.toString(ToastUtils.generateCode());
				String message = String.format("验证码：%s，两分钟内有效。【易油卡】",
						sentCode);// 短信内容
				sendCodeTask = ApiRequests.getInstance().bindPhone(
						getActivity(), phone, message, this);
				resendCountdown = 120;
				resendTimer.start();
			}

			break;
		case R.id.fb_add_bank_card:
			if (resendCountdown <= 0) {
				ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
				break;
			}
			// Checks run in order: the code has not expired, the phone is unchanged since the code
			// was sent, then the code matches; only the last case submits.
			String nPhone = phoneEdit.getText().toString().trim();
			if (!nPhone.equals(codePhone)) {
				ToastUtils.showToast(getActivity(), "验证码与手机号码不匹配！");
				break;
			}
			// verifyCode is the value cached by afterTextChanged, while the ID number and holder
			// name are read from the fields again here.
			if (verifyCode.equals(sentCode)) {
				bindTask = ApiRequests.getInstance().submitBankCard(
						getActivity(),
						ECardApplication.getInstance().getUserData().accountId,
						idNumberEdit.getText().toString().trim(),
						holderNameEdit.getText().toString().trim(), bankName.trim(),
						province.trim(), city.trim(), this);
			} else {
				ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
			}
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sendCodeTask != null && !sendCodeTask.isCancelled()) {
			sendCodeTask.cancel(true);
		}
		if (bindTask != null && !bindTask.isCancelled()) {
			bindTask.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onStatusChanged(int status) {
		// The dialog is created lazily and reused until onResponse or onDestroy sets it back to
		// null.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(getActivity());
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int requestErrorCode, String result) {
		switch (requestCode) {
		// On success in this branch, the card details cached by afterTextChanged are copied into
		// the shared UserInfo. The success screen is opened with bundle key orderTpye set to 4
		// under extra type, and the host activity is finished; otherwise the result text is shown.
		case 58:
			if (result != null) {
				try {
					if (requestErrorCode == 0) {
						UserInfo userInfo = ECardApplication.getInstance()
								.getUserData();
						userInfo.bindCardFlag = "0";
						userInfo.saleBankCardName = holderName;
						userInfo.bindingCardNo = idNumber;
						userInfo.saleBankCity = city;
						userInfo.saleBankOpenBank = bankName;
						userInfo.saleBankProv = province;
						ECardApplication.getInstance().setUserData(userInfo);

						Intent intent = new Intent(getActivity(),
								OrderPaymentSuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("orderTpye", 4);
						intent.putExtra("type", bundle);
						startActivity(intent);
						getActivity().finish();

					} else {
						ToastUtils.showToast(getActivity(), result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 23:
			if (requestErrorCode == 0) {
				ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
			} else {
				ToastUtils.showToast(getActivity(), result);
				resendTimer.cancel();
				resendTimer.onFinish();
				expiryTimer.cancel();
				expiryTimer.onFinish();
			}
			break;
		}
		// Runs for every request code, so any response hides the dialog.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}

	}

	@Override
	public void onFailure(int requestCode) {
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
		// Called after a change to any of the six watched views; it re-caches all trimmed values
		// each time, and these cached fields are what onResponse and the bind click use.
		regionText = provinceText.getText().toString().trim();
		bankName = bankText.getText().toString().trim();
		holderName = holderNameEdit.getText().toString().trim();
		idNumber = idNumberEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		verifyCode = codeEdit.getText().toString().trim();

		// Checks stop at the first empty field in the order region, bank, holder, ID, phone, code,
		// leaving the button disabled.
		if (regionText == null || regionText.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		if (bankName == null || bankName.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		if (holderName == null || holderName.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		if (idNumber == null || idNumber.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		if (phone == null || phone.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		if (verifyCode == null || verifyCode.equals("")) {
			bindButton.setEnabled(false);
			return;
		}

		bindButton.setEnabled(true);
	}

	private void initViews(View rootView) {
		provinceText = (TextView) rootView.findViewById(R.id.tv_pay_area);
		provinceText.setOnClickListener(this);
		provinceText.addTextChangedListener(this);
		bankText = (TextView) rootView.findViewById(R.id.tv_pay_bank_name);
		bankText.setOnClickListener(this);
		bankText.addTextChangedListener(this);
		sendCodeButton = (FButton) rootView
				.findViewById(R.id.fb_get_verify_code);
		sendCodeButton.setOnClickListener(this);

		holderNameEdit = (EditText) rootView
				.findViewById(R.id.et_pay_account_name);
		holderNameEdit.addTextChangedListener(this);
		idNumberEdit = (EditText) rootView.findViewById(R.id.et_pay_id_number);
		idNumberEdit.addTextChangedListener(this);
		phoneEdit = (EditText) rootView.findViewById(R.id.et_pay_phone_number);
		phoneEdit.addTextChangedListener(this);
		codeEdit = (EditText) rootView.findViewById(R.id.et_oil_card_number);
		codeEdit.addTextChangedListener(this);

		bindButton = (FButton) rootView.findViewById(R.id.fb_add_bank_card);
		bindButton.setOnClickListener(this);
		bindButton.setEnabled(false);

		// The resend timer runs 120000 ms in 1000 ms ticks, matching the 120 stored in
		// resendCountdown; the expiry timer runs expirySeconds times 1000 ms.
		resendTimer = new SmsCountdownTimer(this, 120000, 1000);
		expiryTimer = new BoundBankCardCountdownTimer(this, expirySeconds * 1000,
				1000);
	}

}
