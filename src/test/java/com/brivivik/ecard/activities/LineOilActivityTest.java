package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The queue form of the older main screen: the flush broadcast clears it while it is open. */
@RunWith(RobolectricTestRunner.class)
public class LineOilActivityTest {

	private static void flush() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LineOilActivity.broadcastAction).putExtra("flush", 1));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onlyTheOpenFormTakesTheFlush() {
		ActivityController<LineOilActivity> screen = Robolectric.buildActivity(LineOilActivity.class).setup();
		LineOilActivity form = screen.get();
		form.plate = "渝A12345";
		flush();
		assertEquals("", form.plate);

		screen.pause().stop().destroy();
		form.plate = "渝A12345";
		flush();
		assertEquals("渝A12345", form.plate);
	}
}
