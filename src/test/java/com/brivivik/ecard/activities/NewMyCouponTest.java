package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMyCouponTest extends BackendTest {

	@Test
	public void couponPageGoesWithTheSessionAndReplacesTheLoadingPage() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewMyCoupon coupons = Robolectric.buildActivity(NewMyCoupon.class).setup().get();

		WebView page = (WebView) coupons.findViewById(R.id.couponpage);
		assertEquals("https://www.service.example/EYL/jsp/couponlist.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie("https://www.service.example/").contains("JSESSIONID="));

		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, coupons.findViewById(R.id.localpage).getVisibility());
	}
}
