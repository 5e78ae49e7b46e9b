/*
 * Collects a name and an ID number, enables the submit button only when both are non-blank, and
 * sends them through ApiRequests.queryIdentity. The text watcher keeps the trimmed values in
 * fields that onClick submits. On success, the reply for request code 79 stores the name in the
 * application's cached UserInfo and closes the screen; otherwise it shows the server text.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

public class RealNameRegisterFragment extends FragmentBase implements View.OnClickListener, ResponseListener, TextWatcher {

	private EditText nameEdit, idEdit;
	private FButton submitButton;//提交按钮
	private SessionRequestTask requestTask;
	private LoadingDialogHelper loadingDialog;
	
	/**
	 * Trimmed snapshots taken on each text change; onClick sends these rather than rereading the
	 * fields.
	 */
	private String name,idNumber;//姓名，身份证号
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	private void updateSubmitState() {
		name = nameEdit.getText().toString().trim();
		idNumber = idEdit.getText().toString().trim();

		// trim() never returns null, so this comes down to both values being non-empty after
		// trimming; input of only spaces keeps the button disabled.
		if (name != null && !name.equals("") && idNumber != null && !idNumber.equals("")) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
	
	
	private void initViews(View view) {
		nameEdit = (EditText)view.findViewById(R.id.apply_code_edit);
		idEdit = (EditText)view.findViewById(R.id.code_edit);
		submitButton = (FButton)view.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		// Starts disabled because both fields are empty until the watcher first runs.
		submitButton.setEnabled(false);
		submitButton.setShadowEnabled(true);
		
		nameEdit.addTextChangedListener(this);
		idEdit.addTextChangedListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.real_name_register_layout, container, false);
		initViews(view);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		if(loadingDialog != null){
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * The helper is created lazily and released in onResponse and onDestroy, so each request after
	 * a reply gets a fresh one.
	 */
	@Override
	public void onStatusChanged(int status) {
		if(loadingDialog == null)
			loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int statusCode, final String responseBody) {
		switch (requestCode) {
		case 79:
			submitButton.setEnabled(true);
			if (statusCode == 0) {
				UserInfo userInfo = ECardApplication.getInstance().getUserData();
				// Only the name is copied into the cached user data, and it comes from the field
				// snapshot, not from the response body.
				userInfo.name = name;
				ECardApplication.getInstance().setUserData(userInfo);
				getActivity().finish();
				ToastUtils.show(getActivity(), "设置成功");
			} else {
				ToastUtils.show(getActivity(), responseBody);
			}
			break;
		default:
			break;
		}
		if(loadingDialog != null){
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// The button is enabled only while both snapshots are non-empty, so this request
			// carries non-blank values.
			requestTask = ApiRequests.getInstance().queryIdentity(getActivity(), name,idNumber, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
