package com.brivivik.ecard.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivik.ecard.R;

/**
 * 修改登录密码对话框：界面和流程与修改交易密码对话框相同（mode 1 时改登录密码），
 * 只换标题和自己的两个计时器。
 */
public class NewModifyLoginPassDialog extends NewModifyTradePassDialog {

	public NewModifyLoginPassDialog(int mode) {
		super(mode);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		title.setText("修改登录密码");
		resendTimer = new LoginCodeCountDownTimer(this, 120000, 1000);
		timeoutTimer = new LoginResendCountDownTimer(this, timeoutSeconds * 1000, 1000);
	}
}
