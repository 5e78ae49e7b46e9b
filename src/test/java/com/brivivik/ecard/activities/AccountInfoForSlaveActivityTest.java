package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoForSlaveActivityTest extends BackendTest {

	private AccountInfoForSlaveActivity info;

	@Before
	public void openAccountInfo() throws Exception {
		SlaveCards.login("9001201501000102");
		info = Robolectric.buildActivity(AccountInfoForSlaveActivity.class).setup().get();
		Backend.waitFor(() -> text(R.id.textview_name).length() > 0);
	}

	@Test
	public void showsTheHolderAndRenames() throws Exception {
		assertEquals("9001201501000102", text(R.id.textview_account));
		info.findViewById(R.id.button_user_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.phoneNum)).setText("王五");
		dialog.findViewById(R.id.confirm).performClick();

		Backend.waitFor(() -> "王五".equals(text(R.id.textview_name)));
		assertEquals("王五", ECardApplication.getInstance().getUserData().userName);
	}

	@Test
	public void changesTheBoundPhone() throws Exception {
		Dialog dialog = phoneDialog("13900000102");
		dialog.findViewById(R.id.confirm).performClick();

		Backend.waitFor(() -> "修改绑定手机成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13900000102", text(R.id.textview_phone));
	}

	@Test
	public void aPhoneOfAnotherAccountIsRefused() throws Exception {
		phoneDialog(Backend.DEMO_MOBILE).findViewById(R.id.confirm).performClick();

		Backend.waitFor(() -> "该手机号码已被其他账户绑定".equals(ShadowToast.getTextOfLatestToast()));
	}

	private Dialog phoneDialog(String phone) {
		info.findViewById(R.id.button_bind_phone).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.phoneNum)).setText(phone);
		return dialog;
	}

	private String text(int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}
}
