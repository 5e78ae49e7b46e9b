package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
public class ChangeEmailActivityTest extends BackendTest {

	/** Opened with the current address under "Email", as the account screen sends it. */
	private static ChangeEmailActivity open(String mobile, String email) throws Exception {
		server.addUser(mobile, "123456");
		Backend.login(mobile, "123456");
		Intent intent = new Intent(ECardApplication.getInstance(), ChangeEmailActivity.class).putExtra("Email", email);
		return Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();
	}

	@Test
	public void changesTheEmailEnteredTwice() throws Exception {
		ChangeEmailActivity a = open("13911110081", "old@mail.example");
		assertFalse(a.findViewById(R.id.old_email).isEnabled());
		((EditText) a.findViewById(R.id.new_email)).setText("new@mail.example");
		((EditText) a.findViewById(R.id.confirm_email)).setText("new@mail.example");
		a.findViewById(R.id.btn_submit).performClick();
		Backend.waitFor(() -> a.isFinishing());
		assertEquals("邮箱设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSlaveWithoutEmailSetsOneFromItsAccountScreen() throws Exception {
		SlaveCards.login("9001201501000101");
		AccountInfoForSlaveActivity info = Robolectric.buildActivity(AccountInfoForSlaveActivity.class).setup().get();
		info.findViewById(R.id.button_emall).performClick();
		ChangeEmailActivity a = Robolectric.buildActivity(ChangeEmailActivity.class, shadowOf(info).getNextStartedActivity())
				.setup().get();
		((EditText) a.findViewById(R.id.old_email)).setText("card@mail.example");
		a.findViewById(R.id.btn_submit).performClick();
		Backend.waitFor(() -> a.isFinishing());
		assertEquals("邮箱设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twoDifferentEntriesAreNotSent() throws Exception {
		ChangeEmailActivity a = open("13911110082", "old@mail.example");
		((EditText) a.findViewById(R.id.new_email)).setText("new@mail.example");
		((EditText) a.findViewById(R.id.confirm_email)).setText("new@mail.examp1e");
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("您输入的二次电子邮件地址不匹配，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertTrue(!a.isFinishing());
	}
}
