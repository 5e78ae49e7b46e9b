package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
public class RealNameRegisterActivityTest extends BackendTest {

	/** A new account without a name, on the real-name screen as the account screen opens it. */
	private static RealNameRegisterActivity open(String mobile) throws Exception {
		server.addUser(mobile, "123456");
		Backend.login(mobile, "123456");
		AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		View link = account.findViewById(R.id.real_name_text);
		Backend.waitFor(() -> link.getVisibility() == View.VISIBLE);
		link.performClick();
		Intent next = shadowOf(account).getNextStartedActivity();
		return Robolectric.buildActivity(RealNameRegisterActivity.class, next).setup().get();
	}

	private static void type(RealNameRegisterActivity a, String name, String idNo) {
		((EditText) a.findViewById(R.id.apply_code_edit)).setText(name);
		((EditText) a.findViewById(R.id.code_edit)).setText(idNo);
	}

	@Test
	public void registersTheRealNameShownOnTheAccountScreen() throws Exception {
		RealNameRegisterActivity a = open("13911110071");
		assertFalse(a.findViewById(R.id.submit_btn).isEnabled());
		type(a, "李四", "50010119900101002X");
		a.findViewById(R.id.submit_btn).performClick();
		Backend.waitFor(() -> a.isFinishing());
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("李四", ECardApplication.getInstance().getUserData().name);

		AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		Backend.waitFor(() -> "李四".equals(((TextView) account.findViewById(R.id.name_text)).getText().toString()));
		assertEquals("500***********002X", ((TextView) account.findViewById(R.id.id_card_no_text)).getText().toString());
	}

	@Test
	public void aWrongIdNumberIsRefused() throws Exception {
		RealNameRegisterActivity a = open("13911110072");
		type(a, "李四", "5001011990");
		a.findViewById(R.id.submit_btn).performClick();
		Backend.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertTrue(a.findViewById(R.id.submit_btn).isEnabled());
	}
}
