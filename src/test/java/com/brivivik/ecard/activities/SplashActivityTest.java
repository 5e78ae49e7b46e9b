package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTest {

	@Test
	public void firstRunShowsGuideAndCountdownEndsInMain() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(splash.findViewById(R.id.viewpager));
		// The countdown starts at 10 and its first tick comes at once.
		assertEquals("9", splash.countdownText.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		// The guide is stored as seen: the next start skips it.
		assertEquals(1, PreferenceStore.getGuide());
	}

	@Test
	public void laterRunStoresThePriceTheServerSent() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.findViewById(R.id.viewpager) == null);

		Backend.waitFor(() -> PreferenceStore.getOilPrice() != null
				&& PreferenceStore.getOilPrice().contains("areaOilInfo"));
		OilPriceArea stored = new OilPriceArea();
		stored.parseJson(PreferenceStore.getOilPrice());
		assertEquals("50", stored.areaCode);
		assertEquals(6.21, ((OilData) stored.oilPrices.get(0)).price, 0.001);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
