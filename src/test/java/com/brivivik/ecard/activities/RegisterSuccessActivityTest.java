package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessActivityTest extends BackendTest {

	@Test
	public void showsTheRegisterSuccessPage() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		RegisterSuccessActivity a = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
		WebView page = (WebView) a.findViewById(R.id.register_success_webview);
		assertEquals("https://www.service.example/EYL/jsp/app-registerSuccess.html", shadowOf(page).getLastLoadedUrl());
	}
}
