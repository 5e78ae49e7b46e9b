/*
 * Lets the user change either the login password or the trade password, chosen by the
 * "modifypasswordkey" argument, after confirming a code sent by SMS to the bound phone. Tapping
 * the get-code view checks the new password's length, generates a code locally, asks the server to
 * text it, and starts a two-minute countdown kept in codeCountdown. Submit compares the typed code
 * with that local code, encrypts both passwords with CryptoHelper and calls the matching
 * ApiRequests method. Results come back through onResponse, which shows a toast, finishes the
 * activity on success and hides the loading dialog shown in onStatusChanged.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.FindTradePasswordActivity;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;

public class ModifyPasswordFragment extends FragmentBase implements  
																	TextWatcher, 
																	View.OnClickListener,
																	ResponseListener{

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private EditText verifyCodeInput;
	private Button submitButton;

	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private String verifyCode;
	/**
	 * verifyCode is the code generated here and sent in the SMS; inputCode is the typed code,
	 * refreshed on every edit by afterTextChanged.
	 */
	private String inputCode;
	
	private SessionRequestTask loginPasswordRequest;
	private SessionRequestTask tradePasswordRequest;
	private SessionRequestTask sendCodeRequest;
	private Button cancelButton;
	private LoadingDialogHelper loadingDialog;
	CountDownTimer verifyCodeTimer;
	CountDownTimer sessionTimer;
	
	/**
	 * Seconds left on the current code; zero means no valid code, which both submit and get-code
	 * check.
	 */
	int codeCountdown = 0;
	/**
	 * Toggles between 0 and 1 so successive expiries alternate the get-code label.
	 */
	int resendCount = 0;
	int sessionSeconds = 600;
	
	TextView getCodeView;
	
	private int modifyType; // 1 - 修改登录密码；其他 - 修改交易密码
	
	private void initViews(View rootView){
		oldPasswordInput = (EditText)rootView.findViewById(R.id.old_pass_input_value);
		newPasswordInput = (EditText)rootView.findViewById(R.id.new_pass_input_value);
		confirmPasswordInput = (EditText)rootView.findViewById(R.id.repeat_pass_input_value);
		submitButton = (Button) rootView.findViewById(R.id.submit_button);
		cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
		
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		cancelButton.setOnClickListener(this);
		
		verifyCodeInput = (EditText)rootView.findViewById(R.id.verify_code_value);
		
		oldPasswordInput.addTextChangedListener(this);
		newPasswordInput.addTextChangedListener(this);
		confirmPasswordInput.addTextChangedListener(this);
		verifyCodeInput.addTextChangedListener(this);
		
		getCodeView = (TextView) rootView.findViewById(R.id.get_code_button);
		getCodeView.setOnClickListener(this);
		
		// Login mode masks the three fields and caps them at 8 characters; trade mode only changes
		// the hints and keeps the layout's input type.
		if (modifyType == 1) {
			oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			oldPasswordInput.setHint("旧密码    6~8位字符");
			newPasswordInput.setHint("新密码    6~8位字符");
			confirmPasswordInput.setHint("确认密码  6~8位字符");
			InputFilter[] filterArray = new InputFilter[] { new InputFilter.LengthFilter(8) };
			oldPasswordInput.setFilters(filterArray);
			newPasswordInput.setFilters(filterArray);
			confirmPasswordInput.setFilters(filterArray);
		} else {
			oldPasswordInput.setHint("旧密码      6位数字");
			newPasswordInput.setHint("新密码      6位数字");
			confirmPasswordInput.setHint("确认密码    6位数字");
		}
		
        // The 120000 ms length is a ceiling, while expiry actually follows codeCountdown, which
        // onClick sets to 120 and each one-second tick lowers by one and shows on the get-code
        // view.
        verifyCodeTimer = new CountDownTimer(120000, 1000){
        	@Override
			public void onTick(long millisUntilFinished) {
        		codeCountdown -= 1;
				// At zero, onFinish is called directly to reset the label, and its cancel stops
				// any further ticks.
				if (codeCountdown <= 0) {
					codeCountdown = 0;
					onFinish();
				} else {
					getCodeView.setText(Integer.toString(codeCountdown));
				}
			}
        	
			@Override
			public void onFinish() {
				String resendText;
				
				// The first expiry shows "重新获取" and sets resendCount to 1; the next shows "获取验证码"
				// and resets it to 0, and so on.
				if (resendCount == 0) {
					resendText = "重新获取";
					resendCount ++;
				} else {
					resendText = "获取验证码";
					resendCount = 0;
				}
				
				getCodeView.setText(resendText);
				codeCountdown = 0;
				verifyCodeTimer.cancel();
			}
        };

        // The length is read from sessionSeconds when the timer is built, so 600 gives 600000 ms.
        sessionTimer = new CountDownTimer(sessionSeconds * 1000, 1000){
        	@Override
			public void onTick(long millisUntilFinished) {
        		sessionSeconds -= 1;
			}
        	
			@Override
			public void onFinish() {
				sessionSeconds = 0;
				sessionTimer.cancel();
			}
        };
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The fragment must be created with an arguments bundle holding this key, since modifyType
		// is read before any view exists.
		modifyType = getArguments().getInt("modifypasswordkey");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_modify_password, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStatusChanged(int flag){
		// Reuses an existing dialog, so repeated status calls before a response show only one.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(getActivity());
		}
		
		loadingDialog.setLoading(true);
	}
	
	@Override
	public void onResponse(int event, int status, String msg){
		switch (event) {
		// The branch whose success toast reports that the code was sent to the phone.
		case 23:
			if (status == 0)
			{
				ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
			}
			else
			{
				ToastUtils.showToast(getActivity(), msg);
				// On a send failure both timers are stopped and their onFinish run, which sets
				// codeCountdown back to 0, so submit refuses the code and get-code can send again.
				verifyCodeTimer.cancel();
				verifyCodeTimer.onFinish();
				
				sessionTimer.cancel();
				sessionTimer.onFinish();
			}
			break;
		// Events 1 and 43 carry the result of the login and trade password change; only success
		// closes the activity.
		case 1:
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "更改登录密码成功");
				getActivity().finish();
			}else{
				ToastUtils.showToast(getActivity(), msg);
			}
			break;
			
		case 43:
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "更改交易密码成功");
				getActivity().finish();
			}else{
				ToastUtils.showToast(getActivity(), msg);
			}
			break;
		}

		// Dropping the dialog after any event makes the next request create a fresh one.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			
			loadingDialog = null;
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
		// Runs for edits in any of the four inputs, so submit is enabled only when all four hold
		// non-blank text after trimming.
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		inputCode = verifyCodeInput.getText().toString().trim();
		
		if (oldPassword == null || oldPassword.isEmpty() 
				|| newPassword == null || newPassword.isEmpty()
				|| confirmPassword == null || confirmPassword.isEmpty()
				|| inputCode == null || inputCode.isEmpty()) {
			submitButton.setEnabled(false);
		} else{
			submitButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			String oldInputPassword2 = oldPasswordInput.getText().toString().trim();
			String newPasswordInput2 = newPasswordInput.getText().toString().trim();
			String confirmPasswordInput2 = confirmPasswordInput.getText().toString().trim();
			
			// Checks run in order (old, new, confirm empty, then new and confirm equal), and only
			// the first failure is shown.
			if(oldInputPassword2 == null || TextUtils.isEmpty(oldInputPassword2)){
				//密码为空
				ToastUtils.showToast(getActivity(), getString(R.string.old_pwd_is_empty));
			}else if(newPasswordInput2 == null || TextUtils.isEmpty(newPasswordInput2)){
				ToastUtils.showToast(getActivity(), getString(R.string.new_pwd_is_empty));
			}else if(confirmPasswordInput2 == null || TextUtils.isEmpty(confirmPasswordInput2)){
				ToastUtils.showToast(getActivity(), getString(R.string.confirm_pwd_is_empty));
			}else if(!newPasswordInput2.equals(confirmPasswordInput2)){
				ToastUtils.showToast(getActivity(), getString(R.string.is_not_same_pwd));
			} else {
				// A code is accepted only while its countdown is still running.
				if (codeCountdown <= 0) {
					ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
				} else {
					String inputCode = verifyCodeInput.getText().toString().trim();
					// Only the old and new passwords are encrypted and sent; confirm has already
					// been shown equal to new.
					oldInputPassword2 = CryptoHelper.getInstance().encrypt(oldInputPassword2);
	        		newPasswordInput2 = CryptoHelper.getInstance().encrypt(newPasswordInput2);

					// On a match, modifyType picks the endpoint and the accountId comes from the
					// application's user data; this fragment is the listener for the reply.
					if (verifyCode.equals(inputCode)) {
            			if (modifyType == 1) {
            				loginPasswordRequest = ApiRequests.getInstance().changePassword(getActivity(),
            					((ECardApplication)getActivity().getApplicationContext()).getUserData().accountId,
            					oldInputPassword2, newPasswordInput2, this);
            			} else {
            				tradePasswordRequest = ApiRequests.getInstance().changeTradePassword(getActivity(),
            					((ECardApplication)getActivity().getApplicationContext()).getUserData().accountId,
            					oldInputPassword2, newPasswordInput2, this);
            			}
            		} else {
            			ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
            		}
				}
			}
			
			break;
		case R.id.button_cancel:
			getActivity().finish();
			break;
		case R.id.get_code_button:
			// The new password length is checked before any code is sent: 6 to 8 characters for
			// login, exactly 6 for trade, so a 5-character entry only shows a toast.
			boolean correctSet = false;
			
			if (modifyType == 1) {
				if (newPasswordInput.length() < 6 || newPasswordInput.length() > 8) {
					ToastUtils.showToast(getActivity(), "登录密码为6~8位字符");
				} else {
					correctSet = true;
				}
			} else {
				if (newPasswordInput.length() != 6) {
					ToastUtils.showToast(getActivity(), "交易密码为6位数字");
	    		} else {
	    			correctSet = true;
	    		}
			}
			
			if (correctSet) {
				String phoneNumber = ((ECardApplication)getActivity().getApplicationContext()).getUserData().phoneNo;
	    		
	    		if (phoneNumber == null || phoneNumber.equals("")) {
	    			ToastUtils.showToast(getActivity(), "绑定的手机号码为空");
	    		} else {
	            	// While a countdown runs, further taps do nothing, so at most one code is sent
	            	// per 120-second window; the code text goes out through bindPhone with the
	            	// phone number.
	            	if (codeCountdown <= 0){
	            		codeCountdown = 120;
	            		verifyCode = Integer.toString(ToastUtils.generateCode());
	            		
	            		String smsContent = String.format("验证码：%s，两分钟内有效。【易油卡】",
	            				verifyCode);
	            		sendCodeRequest = ApiRequests.getInstance().bindPhone(getActivity(), phoneNumber, 
	            				smsContent, this);
	            		verifyCodeTimer.start();
	            	}
	    		}
			}
			break;
		
		// Opens FindTradePasswordActivity and closes the current activity, so back does not return
		// here.
		case R.id.forget_trade_password_linear:
			Intent showFindTradePassword = new Intent(getActivity(), FindTradePasswordActivity.class);
			startActivity(showFindTradePassword);
			getActivity().finish();
			break;
		
		default:
			break;
		}
	}
	
	@Override
	public void onFailure(int type) {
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
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Cancels any request still running so no reply reaches this fragment after it is gone.
		if (sendCodeRequest != null && !sendCodeRequest.isCancelled()) {			
			sendCodeRequest.cancel(true);
		}
		
		if (loginPasswordRequest != null && !loginPasswordRequest.isCancelled()) {			
			loginPasswordRequest.cancel(true);
		}
		
		if (tradePasswordRequest != null && !tradePasswordRequest.isCancelled()) {			
			tradePasswordRequest.cancel(true);
		}
		
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			
			loadingDialog = null;
		}
	}
}
