package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CardActivationActivityTest extends BackendTest {

	/** Opened from the login screen, as a user without an account does. */
	private CardActivationActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.textview_activateCard).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(CardActivationActivity.class, next).setup().get();
	}

	private static void type(CardActivationActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void fill(CardActivationActivity a, String card, String mobile) {
		type(a, R.id.card_id_edit, card);
		type(a, R.id.name_edit, "李四");
		type(a, R.id.idnumber_edit, "500101199002020022");
		type(a, R.id.password_edit, "654321");
		type(a, R.id.phone_edit, mobile);
	}

	private static void sendCode(CardActivationActivity a, String mobile) throws Exception {
		a.findViewById(R.id.send_code_button).performClick();
		Backend.waitFor(() -> server.smsCode(mobile) != null);
		type(a, R.id.code_edit, server.smsCode(mobile));
	}

	@Test
	public void activatedCardBecomesAnAccountThatLogsIn() throws Exception {
		final CardActivationActivity a = open();
		fill(a, "9001201501000002", "13900000021");
		sendCode(a, "13900000021");
		a.findViewById(R.id.activation_button).performClick();

		Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(CardActivationSuccessActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(CardActivationSuccessActivity.class).setup();
		Backend.login("9001201501000002", "654321");
		assertEquals("3", ECardApplication.getInstance().getUserData().userType);
	}

	@Test
	public void unknownCardIsRefused() throws Exception {
		CardActivationActivity a = open();
		fill(a, "9001201599999999", "13900000022");
		sendCode(a, "13900000022");
		a.findViewById(R.id.activation_button).performClick();
		Backend.waitFor(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void codeNeedsAValidMobile() {
		CardActivationActivity a = open();
		a.findViewById(R.id.send_code_button).performClick();
		assertEquals("请输入绑定手机号码！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.phone_edit, "12345");
		a.findViewById(R.id.send_code_button).performClick();
		assertEquals("手机号码不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationChecksTheCode() throws Exception {
		CardActivationActivity a = open();
		fill(a, "9001201501000002", "13900000023");
		type(a, R.id.code_edit, "123456");
		a.findViewById(R.id.activation_button).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());

		sendCode(a, "13900000023");
		type(a, R.id.code_edit, "000000");
		a.findViewById(R.id.activation_button).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());

		type(a, R.id.phone_edit, "13900000024");
		type(a, R.id.code_edit, server.smsCode("13900000023"));
		a.findViewById(R.id.activation_button).performClick();
		assertEquals("验证码与手机号码不匹配！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoggedInUserCannotActivate() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.textview_activateCard).performClick();
		assertEquals("登录用户不能新卡激活！", ShadowToast.getTextOfLatestToast());
	}
}
