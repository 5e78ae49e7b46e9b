package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest extends BackendTest {

	private static FindPasswordActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.textview_findPassword).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
	}

	private static void type(FindPasswordActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types the picture code and the mobile or ID number, then asks for the SMS code. */
	private static void askCode(FindPasswordActivity a, String mobileOrIdNo) {
		type(a, R.id.code_ef, ((TextView) a.findViewById(R.id.cap_tv)).getText().toString());
		type(a, R.id.phone_et, mobileOrIdNo);
		a.findViewById(R.id.send_code_bt).performClick();
	}

	@Test
	public void setsANewLoginPasswordAfterTheSmsCheck() throws Exception {
		server.addUser("13911110011", "111111");
		FindPasswordActivity a = openFromLogin();
		askCode(a, "13911110011");
		Backend.waitFor(() -> server.smsCode("13911110011") != null);
		type(a, R.id.id_card_et, server.smsCode("13911110011"));
		a.findViewById(R.id.bt_submit).performClick();
		a.getSupportFragmentManager().executePendingTransactions();

		type(a, R.id.new_pwd_et, "222222");
		type(a, R.id.new_pwd_confirm_et, "222222");
		a.findViewById(R.id.bt_submit).performClick();
		Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("新密码设置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Backend.login("13911110011", "222222");
	}

	@Test
	public void anUnknownMobileIsRefusedByTheServer() throws Exception {
		FindPasswordActivity a = openFromLogin();
		askCode(a, "13911119999");
		Backend.waitFor(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("重新获取", ((TextView) a.findViewById(R.id.send_code_bt)).getText().toString());
	}

	@Test
	public void aWrongSmsCodeKeepsTheFirstStep() throws Exception {
		FindPasswordActivity a = openFromLogin();
		askCode(a, Backend.DEMO_MOBILE);
		Backend.waitFor(() -> "验证码已发送至您手机，请注意查收。".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.id_card_et, "000000");
		a.findViewById(R.id.bt_submit).performClick();
		assertEquals("短信验证码错误！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theNewPasswordMustBeSixCharactersAndConfirmed() throws Exception {
		FindPasswordActivity a = openFromLogin();
		askCode(a, Backend.DEMO_MOBILE);
		Backend.waitFor(() -> "验证码已发送至您手机，请注意查收。".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.id_card_et, server.smsCode(Backend.DEMO_MOBILE));
		a.findViewById(R.id.bt_submit).performClick();
		a.getSupportFragmentManager().executePendingTransactions();

		type(a, R.id.new_pwd_et, "12345");
		type(a, R.id.new_pwd_confirm_et, "12345");
		a.findViewById(R.id.bt_submit).performClick();
		assertEquals("登录密码为6~8位字符", ShadowToast.getTextOfLatestToast());
		type(a, R.id.new_pwd_confirm_et, "1234567");
		type(a, R.id.new_pwd_et, "123456");
		a.findViewById(R.id.bt_submit).performClick();
		assertEquals("确认密码与新密码不一致！", ShadowToast.getTextOfLatestToast());
	}
}
