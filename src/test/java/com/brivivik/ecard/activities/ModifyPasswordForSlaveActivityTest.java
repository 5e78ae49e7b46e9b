package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordForSlaveActivityTest extends BackendTest {

	@Test
	public void changesTheLoginPasswordOfTheSlave() throws Exception {
		SlaveCards.login("9001201501000103");
		ModifyPasswordForSlaveActivity screen = submit(SlaveCards.PASSWORD, "556677", "556677");

		Backend.waitFor(() -> "更改登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
		Backend.login("9001201501000103", "556677");
	}

	@Test
	public void aWrongOldPasswordIsRefused() throws Exception {
		SlaveCards.login("9001201501000101");
		submit("000000", "556677", "556677");

		Backend.waitFor(() -> "原登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theCodeChecksTheNewPassword() throws Exception {
		SlaveCards.login("9001201501000101");
		submit(SlaveCards.PASSWORD, "5566", "5566");
		assertEquals("登录密码为6~8位字符", ShadowToast.getTextOfLatestToast());

		submit(SlaveCards.PASSWORD, "556677", "556688");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.different_password),
				ShadowToast.getTextOfLatestToast());
	}

	/** Opens the screen for the login password (modifypasswordkey 1) and submits the three fields. */
	private static ModifyPasswordForSlaveActivity submit(String old, String password, String confirm) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordForSlaveActivity.class);
		intent.putExtra("modifypasswordkey", 1);
		ModifyPasswordForSlaveActivity screen = Robolectric.buildActivity(ModifyPasswordForSlaveActivity.class, intent)
				.setup().get();
		((EditText) screen.findViewById(R.id.editTextOldPassword)).setText(old);
		((EditText) screen.findViewById(R.id.editTextNewPassword)).setText(password);
		((EditText) screen.findViewById(R.id.editTextConfirmPassword)).setText(confirm);
		screen.findViewById(R.id.buttonSubmit).performClick();
		return screen;
	}
}
