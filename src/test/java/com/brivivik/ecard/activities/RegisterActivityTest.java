package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.AreaSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends BackendTest {

	/** The register screen as the login screen opens it. */
	private static RegisterActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.textview_register).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
	}

	private static void type(RegisterActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types the picture code shown and the mobile, then asks for the SMS code. */
	private static void askCode(RegisterActivity a, String mobile) {
		type(a, R.id.inputCaptcha, ((TextView) a.findViewById(R.id.captchaText)).getText().toString());
		type(a, R.id.editText2, mobile);
		a.findViewById(R.id.button1).performClick();
	}

	/** Asks for the code and fills the form with it, the password and the agreement ticked. */
	private static void fillWithCode(RegisterActivity a, String mobile) throws Exception {
		askCode(a, mobile);
		Backend.waitFor(() -> server.smsCode(mobile) != null);
		type(a, R.id.editText3, server.smsCode(mobile));
		type(a, R.id.editText1, "abc12345");
		((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(true);
	}

	@Test
	public void registersWithTheSmsCodeAndOpensTheSuccessPage() throws Exception {
		RegisterActivity a = openFromLogin();
		a.findViewById(R.id.editText5).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AreaSelectDialog);
		Dialog areas = ShadowDialog.getLatestDialog();
		shadowOf((ListView) areas.findViewById(R.id.station_list)).performItemClick(1);
		areas.findViewById(R.id.cancel).performClick();
		assertEquals("四川", ((TextView) a.findViewById(R.id.editText5)).getText().toString());

		askCode(a, "13911110001");
		Backend.waitFor(() -> server.smsCode("13911110001") != null);
		type(a, R.id.editText3, server.smsCode("13911110001"));
		type(a, R.id.editText1, "abc12345");
		assertFalse(a.findViewById(R.id.buttonSubmit).isEnabled());
		a.findViewById(R.id.editText4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(((CheckBox) a.findViewById(R.id.checkBox1)).isChecked());
		a.findViewById(R.id.buttonSubmit).performClick();

		Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(RegisterSuccessActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The new account logs in with the password chosen, in the region chosen.
		Backend.login("13911110001", "abc12345");
		assertEquals("51", ECardApplication.getInstance().getUserData().areaCode);
	}

	@Test
	public void noSmsWithoutThePictureCodeAndAValidMobile() throws Exception {
		RegisterActivity a = openFromLogin();
		type(a, R.id.editText2, "13911110002");
		a.findViewById(R.id.button1).performClick();
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.inputCaptcha, "1");
		a.findViewById(R.id.button1).performClick();
		assertEquals("验证码输入错误！", ShadowToast.getTextOfLatestToast());
		askCode(a, "");
		assertEquals("请输入绑定手机号码！", ShadowToast.getTextOfLatestToast());
		askCode(a, "1391111000");
		assertEquals("手机号码不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertNull(server.smsCode("13911110002"));
	}

	@Test
	public void theSmsCodeMustMatchItsMobileAndBeFresh() throws Exception {
		RegisterActivity a = openFromLogin();
		fillWithCode(a, "13911110003");
		type(a, R.id.editText3, "000000");
		a.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());

		type(a, R.id.editText3, server.smsCode("13911110003"));
		type(a, R.id.editText2, "13911110004");
		a.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("验证码与手机号码不匹配！", ShadowToast.getTextOfLatestToast());

		type(a, R.id.editText2, "13911110003");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals("重新获取", ((TextView) a.findViewById(R.id.button1)).getText().toString());
		a.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRegisteredMobileIsRefused() throws Exception {
		RegisterActivity a = openFromLogin();
		fillWithCode(a, Backend.DEMO_MOBILE);
		a.findViewById(R.id.buttonSubmit).performClick();
		Backend.waitFor(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertTrue(a.findViewById(R.id.buttonSubmit).isEnabled());
	}
}
