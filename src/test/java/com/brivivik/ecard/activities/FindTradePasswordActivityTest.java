package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class FindTradePasswordActivityTest extends BackendTest {

	private static void type(FindTradePasswordActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A new password set here, opened from the trade-password dialog: NewModifyTradePassDialogTest. */
	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		server.addUser("13911110061", "123456");
		Backend.login("13911110061", "123456");
		FindTradePasswordActivity a = Robolectric.buildActivity(FindTradePasswordActivity.class).setup().get();
		a.findViewById(R.id.send_code_pwd_tv).performClick();
		Backend.waitFor(() -> server.smsCode("13911110061") != null);
		type(a, R.id.pwd_sms_code_et, "000000");
		type(a, R.id.new_pwd_et, "135790");
		type(a, R.id.new_pwd_confirm_et, "135790");
		a.findViewById(R.id.bt_submit).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
