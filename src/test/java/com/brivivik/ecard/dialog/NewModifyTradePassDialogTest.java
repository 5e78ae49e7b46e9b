package com.brivivik.ecard.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.AccountInfoActivity;
import com.brivivik.ecard.activities.FindTradePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** Changing the login password (mode 1) and the trade password (mode 2) from the account screen. */
@RunWith(RobolectricTestRunner.class)
public class NewModifyTradePassDialogTest extends BackendTest {

	/** Logs a new account in and taps the account screen's button that opens the dialog. */
	private static DialogFragment open(String mobile, int button, String tag) throws Exception {
		server.addUser(mobile, "123456");
		return reopen(mobile, button, tag);
	}

	/** Logs the account in again and opens the dialog. */
	private static DialogFragment reopen(String mobile, int button, String tag) throws Exception {
		Backend.login(mobile, "123456");
		AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		a.findViewById(button).performClick();
		a.getSupportFragmentManager().executePendingTransactions();
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static void fill(DialogFragment d, String oldPass, String newPass, String confirm) {
		((EditText) d.getView().findViewById(R.id.edit_oldpassword)).setText(oldPass);
		((EditText) d.getView().findViewById(R.id.edit_newpassword)).setText(newPass);
		((EditText) d.getView().findViewById(R.id.edit_confirm_newpassword)).setText(confirm);
	}

	/** Asks for the SMS code, types it and submits. */
	private static void submitWithCode(DialogFragment d, String mobile) throws Exception {
		d.getView().findViewById(R.id.button_resend_code).performClick();
		Backend.waitFor(() -> "验证码已发送至您手机，请注意查收。".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) d.getView().findViewById(R.id.edit_sms_code)).setText(server.smsCode(mobile));
		d.getView().findViewById(R.id.button_ok).performClick();
	}

	private static void type(FindTradePasswordActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void changesTheLoginPassword() throws Exception {
		DialogFragment d = open("13911110041", R.id.login_pass_button, "NewModifyLoginPassDialog");
		assertEquals("修改登录密码", ((TextView) d.getView().findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(View.GONE, d.getView().findViewById(R.id.find_ecard_password).getVisibility());
		fill(d, "123456", "1234abcd", "1234abcd");
		submitWithCode(d, "13911110041");
		Backend.waitFor(() -> "更改登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isAdded());
		Backend.login("13911110041", "1234abcd");
	}

	@Test
	public void changesTheTradePassword() throws Exception {
		DialogFragment d = open("13911110042", R.id.trade_pass_button, "NewModifyTradePassDialog");
		assertEquals("修改交易密码", ((TextView) d.getView().findViewById(R.id.dialog_title)).getText().toString());
		fill(d, "123456", "654321", "654321");
		submitWithCode(d, "13911110042");
		Backend.waitFor(() -> "更改交易密码成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isAdded());
	}

	@Test
	public void aForgottenTradePasswordIsSetAnewAndTakenAfterwards() throws Exception {
		DialogFragment d = open("13911110047", R.id.trade_pass_button, "NewModifyTradePassDialog");
		d.getView().findViewById(R.id.find_ecard_password).performClick();
		FindTradePasswordActivity find = Robolectric.buildActivity(FindTradePasswordActivity.class,
				shadowOf(d.getActivity()).getNextStartedActivity()).setup().get();
		find.findViewById(R.id.send_code_pwd_tv).performClick();
		Backend.waitFor(() -> server.smsCode("13911110047") != null);
		type(find, R.id.pwd_sms_code_et, server.smsCode("13911110047"));
		type(find, R.id.new_pwd_et, "135790");
		type(find, R.id.new_pwd_confirm_et, "135790");
		find.findViewById(R.id.bt_submit).performClick();
		Backend.waitFor(() -> "找回交易密码成功!".equals(ShadowToast.getTextOfLatestToast()));

		d = reopen("13911110047", R.id.trade_pass_button, "NewModifyTradePassDialog");
		fill(d, "135790", "654321", "654321");
		submitWithCode(d, "13911110047");
		Backend.waitFor(() -> "更改交易密码成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aWrongOldTradePasswordIsRefused() throws Exception {
		DialogFragment d = open("13911110043", R.id.trade_pass_button, "NewModifyTradePassDialog");
		fill(d, "111111", "654321", "654321");
		submitWithCode(d, "13911110043");
		Backend.waitFor(() -> "原交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theCodeIsSentOnlyForANewPasswordOfTheRightLength() throws Exception {
		DialogFragment login = open("13911110044", R.id.login_pass_button, "NewModifyLoginPassDialog");
		fill(login, "123456", "12345", "12345");
		login.getView().findViewById(R.id.button_resend_code).performClick();
		assertEquals("登录密码为6~8位字符", ShadowToast.getTextOfLatestToast());
		login.dismiss();

		DialogFragment trade = open("13911110045", R.id.trade_pass_button, "NewModifyTradePassDialog");
		fill(trade, "123456", "6543210", "6543210");
		trade.getView().findViewById(R.id.button_resend_code).performClick();
		assertEquals("交易密码为6位数字", ShadowToast.getTextOfLatestToast());
		assertEquals(null, server.smsCode("13911110044"));
		assertEquals(null, server.smsCode("13911110045"));
	}

	@Test
	public void mismatchWrongAndExpiredCodesAreCaught() throws Exception {
		DialogFragment d = open("13911110046", R.id.trade_pass_button, "NewModifyTradePassDialog");
		fill(d, "123456", "654321", "654322");
		((EditText) d.getView().findViewById(R.id.edit_sms_code)).setText("1");
		d.getView().findViewById(R.id.button_ok).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

		fill(d, "123456", "654321", "654321");
		d.getView().findViewById(R.id.button_ok).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());

		d.getView().findViewById(R.id.button_resend_code).performClick();
		Backend.waitFor(() -> server.smsCode("13911110046") != null);
		d.getView().findViewById(R.id.button_ok).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());

		// Two minutes on, the code has run out.
		((EditText) d.getView().findViewById(R.id.edit_sms_code)).setText(server.smsCode("13911110046"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals("重新获取", ((TextView) d.getView().findViewById(R.id.button_resend_code)).getText().toString());
		d.getView().findViewById(R.id.button_ok).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());
	}
}
