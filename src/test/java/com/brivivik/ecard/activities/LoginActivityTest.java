package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.utils.PageTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

	@Test
	public void logsInWithTheRightPassword() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		assertEquals("13800000000", ECardApplication.getInstance().getUserData().phoneNo);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edittext_userName)).setText("13800000000");
		((EditText) login.findViewById(R.id.edittext_password)).setText("654321");
		login.findViewById(R.id.button_login).performClick();
		Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ECardApplication.getInstance().isLoggedIn());
	}

	@Test
	public void rememberedAccountAndPasswordFillTheNextLogin() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.checkbox_rememberPassword)).setChecked(true);
		((EditText) login.findViewById(R.id.edittext_userName)).setText(Backend.DEMO_MOBILE);
		((EditText) login.findViewById(R.id.edittext_password)).setText(Backend.DEMO_PASSWORD);
		login.findViewById(R.id.button_login).performClick();
		// A main account's login ends with the day's prices of its area stored and the main screen told.
		Backend.waitFor(() -> login.isFinishing());
		assertTrue(PreferenceStore.getOilPrice().contains("\"areaCode\":\"50\""));
		assertEquals(4, shadowOf(login).getBroadcastIntents().get(0).getIntExtra("index", 0));

		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(Backend.DEMO_MOBILE, ((EditText) next.findViewById(R.id.edittext_userName)).getText().toString());
		assertEquals(Backend.DEMO_PASSWORD, ((EditText) next.findViewById(R.id.edittext_password)).getText().toString());
		assertTrue(((CheckBox) next.findViewById(R.id.checkbox_rememberPassword)).isChecked());
	}

	@Test
	public void aScreenThatAskedForTheLoginOpensAfterIt() throws Exception {
		Intent intent = new Intent(ECardApplication.getInstance(), LoginActivity.class)
				.putExtra("enum", PageTarget.NewMyInfoActivity);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.edittext_userName)).setText(Backend.DEMO_MOBILE);
		((EditText) login.findViewById(R.id.edittext_password)).setText(Backend.DEMO_PASSWORD);
		login.findViewById(R.id.button_login).performClick();
		Backend.waitFor(() -> login.isFinishing());
		assertEquals(NewMyInfoActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logsOutFromTheMainScreen() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		main.findViewById(R.id.btn_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> !ECardApplication.getInstance().isLoggedIn());
	}
}
