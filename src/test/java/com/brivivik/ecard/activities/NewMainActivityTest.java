package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The main screen: the nearest station and the update check. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest extends BackendTest {

	@After
	public void forgetThePlace() {
		System.clearProperty("ecard.location");
	}

	/** The reply lists 菜园坝加油站 first; here 重庆南区路加油加气站 is the nearer one. */
	@Test
	public void theNearestStationIsNamedAndOfferedForLineOil() throws Exception {
		System.setProperty("ecard.location", "29.5566,106.5645");
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		final TextView near = (TextView) main.findViewById(R.id.tv_near_station);
		Backend.waitFor(() -> near.getText().toString().startsWith("附近加油站"));
		assertEquals("附近加油站：重庆南区路加油加气站", near.getText().toString());

		main.findViewById(R.id.rv_line_oil).performClick();
		TextView offered = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals("当前加油站：重庆南区路加油加气站", offered.getText().toString());
	}

	@Test
	public void aNewerReleaseIsOfferedForDownload() throws Exception {
		Robolectric.buildActivity(NewMainActivity.class).setup();
		Backend.drain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		BackendServer server = Backend.start();
		String apk = server.baseUrl() + "/update/ecard.apk";
		server.publishUpdate("2", "1.1", apk);
		try {
			NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
			Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("当前有新版本:1.1可以下载", shadowOf(dialog).getMessage().toString());

			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(apk, download.getDataString());
		} finally {
			server.publishUpdate("1", "1.0", "");
		}
	}
}
