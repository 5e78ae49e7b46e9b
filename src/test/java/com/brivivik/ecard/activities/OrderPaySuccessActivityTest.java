package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest extends BackendTest {

	@Test
	public void showsWhenThePaymentIsDueAndSharesIt() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		// As the payment screen opens it.
		Intent paid = new Intent().putExtra("commit_time", "2015/03/02 10:30:00");
		OrderPaySuccessActivity success = Robolectric.buildActivity(OrderPaySuccessActivity.class, paid).setup().get();
		assertEquals("2015/03/02 12:30:00", ((TextView) success.findViewById(R.id.expire_text)).getText().toString());

		success.getSupportActionBar().getCustomView().findViewById(R.id.right_button_masker).performClick();

		// The share texts come from the server, then the share panel opens.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareActivity);
		success.findViewById(R.id.confirm_btn).performClick();
		Intent main = shadowOf(success).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(success.isFinishing());
	}
}
