package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages as the push service hands them to the app's receiver, and the alias set at login. */
@RunWith(RobolectricTestRunner.class)
public class EcardJpushReceiverTest extends BackendTest {

	@Test
	public void anOpenedNotificationWithAUrlShowsItsPageAndBackGoesToTheMain() {
		Intent next = open("{\"URL\":\"https://www.service.example/EYL/web/event.html?id=1\"}");
		assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());

		AdvertisementActivity page = Robolectric.buildActivity(AdvertisementActivity.class, next).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("https://www.service.example/EYL/web/event.html?id=1", shadowOf(web).getLastLoadedUrl());

		page.onBackPressed();
		assertEquals(NewMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void anOpenedNotificationWithoutUrlOpensTheMainScreen() {
		Intent next = open("{\"title\":\"油价调整\"}");
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		// A notification with no extra at all opens it too.
		deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theManifestHandsEachOtherPushActionToTheReceiver() {
		String[] actions = { JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
				JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_RICHPUSH_CALLBACK,
				JPushInterface.ACTION_CONNECTION_CHANGE };
		for (String action : actions) {
			ShadowLog.clear();
			deliver(new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
			assertTrue(action, ShadowLog.getLogsForTag("EcardJPush").get(0).msg.startsWith("[MyReceiver] onReceive - " + action));
		}
	}

	@Test
	public void loginRegistersTheAccountAsPushAlias() throws Exception {
		ShadowLog.clear();
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		Backend.waitFor(() -> !ShadowLog.getLogsForTag("ECard_JPush").isEmpty());
		ShadowLog.LogItem result = ShadowLog.getLogsForTag("ECard_JPush").get(0);
		assertEquals(Log.INFO, result.type);
		assertEquals("Set tag and alias success", result.msg);
	}

	/** The push service hands an opened notification, with its extra, to the app's receiver. */
	private static Intent open(String extra) {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		deliver(opened);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Broadcasts a push as the push service does, in the app's category, to the manifest's receivers. */
	private static void deliver(Intent push) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(push.addCategory(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
