package com.brivivik.ecard.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivik.ecard.R;

/**
 * Modify-login-password dialog: the same views and steps as the modify-trade-password dialog
 * (mode 1 changes the login password); only the title and its own two timers differ.
 */
public class NewModifyLoginPassDialog extends NewModifyTradePassDialog {

	public NewModifyLoginPassDialog() {
		super(1);
	}

	public NewModifyLoginPassDialog(int mode) {
		super(mode);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		title.setText("修改登录密码");
		view.findViewById(R.id.find_ecard_password).setVisibility(View.GONE);
		resendTimer = new LoginCodeCountDownTimer(this, 120000, 1000);
		timeoutTimer = new LoginResendCountDownTimer(this, timeoutSeconds * 1000, 1000);
	}
}
