package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.WindowsAdvertisementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The pop-up advertisement of the withdraw screen and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewAdvertisementActivityTest extends BackendTest {

	@Test
	public void theWithdrawAdPopsUpAndOpensItsEventPage() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		final NewWithDrawCashActivity withdraw = Robolectric.buildActivity(NewWithDrawCashActivity.class).setup()
				.get();
		Backend.waitFor(() -> ad(withdraw) != null && ad(withdraw).getDialog() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		ad(withdraw).getDialog().findViewById(R.id.advertisement_image_view).performClick();
		Intent next = shadowOf(withdraw).getNextStartedActivity();
		assertEquals(WebViewAdvertisementActivity.class.getName(), next.getComponent().getClassName());
		WebViewAdvertisementActivity page = Robolectric.buildActivity(WebViewAdvertisementActivity.class, next)
				.setup().get();
		WebView web = (WebView) page.findViewById(R.id.ad_webview);
		assertEquals(Backend.start().baseUrl() + "/EYL/web/event.html?id=2", shadowOf(web).getLastLoadedUrl());

		// The advertisement is kept as shown.
		assertTrue(PreferenceStore.getAdvertisementUrl1().endsWith("/EYL/images/ad_withdraw.png"));
	}

	/** The picture goes with the first showing, so the ad closes when the screen turns. */
	@Test
	public void theAdClosesWhenTheScreenTurns() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		final ActivityController<NewWithDrawCashActivity> screen = Robolectric
				.buildActivity(NewWithDrawCashActivity.class).setup();
		Backend.waitFor(() -> ad(screen.get()) != null && ad(screen.get()).getDialog() != null);

		screen.recreate();
		Backend.drain();
		assertNull(ad(screen.get()));
	}

	private static WindowsAdvertisementDialog ad(NewWithDrawCashActivity withdraw) {
		return (WindowsAdvertisementDialog) withdraw.getSupportFragmentManager()
				.findFragmentByTag("WindowsAdvertisementDialog");
	}
}
