/*
 * Runs the second step of password recovery: it takes the card number passed under "mAccount",
 * asks for a new password typed twice, encrypts it with CryptoHelper and sends it with
 * verifyCardPassword while a progress dialog is shown. onResponse always closes the dialog first.
 * On success it opens LoginActivity and finishes the host activity; otherwise it shows the server
 * message and the user can submit again.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

public class FindPasswordSecondFragment extends FragmentBase implements
		TextWatcher, OnClickListener, ResponseListener {

	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private FButton submitButton;
	private String account;
	private ProgressDialog progressDialog;
	private String newPassword;
	private String confirmPassword;
	SessionRequestTask resetTask;

	@Override
	public void afterTextChanged(Editable s) {
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (!newPassword.equals("") && !confirmPassword.equals("")) {
			submitButton.setEnabled(true);
		}else{
			submitButton.setEnabled(false);
		}

	}

	/**
	 * Creates the dialog on first use and reuses it until hideProgress clears it. Any exception
	 * from building or showing the dialog is logged and swallowed, so the request still goes out.
	 */
	private void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(this.getResources().getText(
						R.string.in_progress));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new FindPasswordSecondCancelListener(
								this));
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Dropping the reference makes the next showProgress build a fresh dialog.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			// A length above 5 means at least six characters. For example, "abcde" gets the length
			// message and nothing is sent.
			if (newPassword.length() > 5) {
				if (newPassword.equals(confirmPassword)) {
					// Only the encrypted form is passed to the request.
					String nP = CryptoHelper.getInstance().encrypt(newPassword);
					showProgress();
					resetTask = ApiRequests.getInstance().verifyCardPassword(
							getActivity(), account, nP, this);
				} else {
					ToastUtils.showToast(getActivity(), "确认密码与新密码不一致！");
				}
			}else{
				ToastUtils.showToast(getActivity(), "登录密码为6~8位字符");
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by the first step; without them getArguments returns null.
		account = getArguments().getString("mAccount");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mLayout = inflater.inflate(
				R.layout.fragment_find_password_second, container, false);
		initView(mLayout);
		return mLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the reset request if it is still active, so its reply is not delivered after
		// destruction.
		if (resetTask != null && !resetTask.isCancelled()) {
			resetTask.cancel(true);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onFailure(int type) {
	}

	private void initView(View v) {
		account = getArguments().getString("mAccount");
		newPasswordInput = (EditText) v.findViewById(R.id.new_pwd_et);
		newPasswordInput.addTextChangedListener(this);
		confirmPasswordInput = (EditText) v
				.findViewById(R.id.new_pwd_confirm_et);
		confirmPasswordInput.addTextChangedListener(this);
		submitButton = (FButton) v.findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
	}

	@Override
	public void onResponse(int type, int status, String message) {

		// The dialog is dismissed before dispatch, so it closes for every reply type and status.
		hideProgress();
		switch (type) {
		case 61:
			if (status == 0) {
				ToastUtils.showToast(getActivity(), "新密码设置成功!");
				Intent i = new Intent(getActivity(), LoginActivity.class);
				getActivity().startActivity(i);
				getActivity().finish();
			} else {
				ToastUtils.showToast(getActivity(), message);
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

	@Override
	public void onResume() {
		super.onResume();
		// Closes a dialog still on screen when the fragment resumes, for example after returning
		// from another screen.
		if (progressDialog != null){
			hideProgress();
		}
	}

}
