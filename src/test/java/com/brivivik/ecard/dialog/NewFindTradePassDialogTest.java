package com.brivivik.ecard.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.AccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Finding a lost trade password from the account screen: an SMS code to the bound phone, then a new one. */
@RunWith(RobolectricTestRunner.class)
public class NewFindTradePassDialogTest extends BackendTest {

	private static DialogFragment open(String mobile) throws Exception {
		server.addUser(mobile, "123456");
		Backend.login(mobile, "123456");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		a.findViewById(R.id.find_trade_pass_button).performClick();
		a.getSupportFragmentManager().executePendingTransactions();
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("NewFindTradePassDialog");
	}

	private static void type(DialogFragment d, int id, String text) {
		((EditText) d.getView().findViewById(id)).setText(text);
	}

	@Test
	public void setsANewTradePasswordAfterTheSmsCheck() throws Exception {
		DialogFragment d = open("13911110051");
		assertEquals("绑定手机:139****0051",
				((TextView) d.getView().findViewById(R.id.bound_phone_tv)).getText().toString());
		d.getView().findViewById(R.id.send_code_pwd_tv).performClick();
		Backend.waitFor(() -> server.smsCode("13911110051") != null);
		type(d, R.id.pwd_sms_code_et, server.smsCode("13911110051"));
		type(d, R.id.new_pwd_et, "246810");
		type(d, R.id.new_pwd_confirm_et, "246810");
		d.getView().findViewById(R.id.bt_submit).performClick();
		Backend.waitFor(() -> "找回交易密码成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isAdded());
	}

	@Test
	public void theNewPasswordAndTheCodeAreChecked() throws Exception {
		DialogFragment d = open("13911110052");
		type(d, R.id.pwd_sms_code_et, "1");
		type(d, R.id.new_pwd_et, "24681");
		type(d, R.id.new_pwd_confirm_et, "24681");
		d.getView().findViewById(R.id.bt_submit).performClick();
		assertEquals("交易密码为6位数字", ShadowToast.getTextOfLatestToast());

		type(d, R.id.new_pwd_et, "246810");
		d.getView().findViewById(R.id.bt_submit).performClick();
		assertEquals("确认密码与新密码不一致！", ShadowToast.getTextOfLatestToast());

		type(d, R.id.new_pwd_confirm_et, "246810");
		d.getView().findViewById(R.id.bt_submit).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());

		d.getView().findViewById(R.id.send_code_pwd_tv).performClick();
		Backend.waitFor(() -> server.smsCode("13911110052") != null);
		d.getView().findViewById(R.id.bt_submit).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
	}
}
