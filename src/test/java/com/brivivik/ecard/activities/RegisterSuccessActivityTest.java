package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Lets the requests of the test answer before the next test starts. */
	@After
	public void drain() throws Exception {
		Backend.drain();
	}

	@Test
	public void showsTheRegisterSuccessPage() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		RegisterSuccessActivity a = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
		WebView page = (WebView) a.findViewById(R.id.register_success_webview);
		assertEquals("https://www.service.example/EYL/jsp/app-registerSuccess.html", shadowOf(page).getLastLoadedUrl());
	}
}
