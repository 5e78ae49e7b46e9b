package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.CustomServiceCenterFragment;
import com.brivivik.ecard.fragments.MyInfoForSlaveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The older main screen: its tabs, and the update check it runs on resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

	@Test
	public void checksForAnUpdateAndKeepsTheCurrentVersion() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		final SharedPreferences update = RuntimeEnvironment.getApplication().getSharedPreferences("update_info", 0);
		Backend.waitFor(() -> update.contains("currentVersionCode"));

		assertFalse(update.getBoolean("hasNewVersion", true));
		assertNull(updateDialog());
	}

	@Test
	public void aNewerReleaseOnTheServerIsOfferedForDownload() throws Exception {
		BackendServer server = Backend.start();
		String apk = server.baseUrl() + "/update/ecard.apk";
		server.publishUpdate("2", "1.1", apk);
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Backend.waitFor(() -> updateDialog() != null);
			AlertDialog dialog = updateDialog();
			assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());

			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(apk, download.getDataString());
			assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("update_info", 0)
					.getBoolean("hasNewVersion", false));
		} finally {
			server.publishUpdate("1", "1.0", "");
		}
	}

	@Test
	public void theServiceTabShowsTheServiceCenterAndMineAsksForLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.textview_customServiceCenter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager()
				.findFragmentById(R.id.linearlayout_fragmentContainer) instanceof CustomServiceCenterFragment);

		main.findViewById(R.id.textview_mine).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void theSlaveTabHidesTheTabsAndShowsTheCardsOil() throws Exception {
		SlaveCards.login("9001201501000101");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent tab = new Intent(MainActivity.HOME_PAGE_ACTION);
		tab.putExtra("TabIndex", 4);
		main.sendBroadcast(tab);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(main.getSupportFragmentManager()
				.findFragmentById(R.id.linearlayout_fragmentContainer) instanceof MyInfoForSlaveFragment);
		assertEquals(View.GONE, main.findViewById(R.id.layout_tabs).getVisibility());
		Backend.waitFor(() -> ((TextView) main.findViewById(R.id.oil_93)).getText().length() > 0);
		assertEquals("100.00升", ((TextView) main.findViewById(R.id.oil_93)).getText().toString());
	}

	/** The update dialog among the dialogs shown (the home tab shows its loading dialog too). */
	private static AlertDialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
					&& String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith("发现新版本")) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}
}
