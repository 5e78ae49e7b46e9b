package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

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
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertFalse(ECardApplication.getInstance().isLoggedIn());
	}
}
