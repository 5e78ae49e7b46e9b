package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.PageTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest extends BackendTest {

	@Test
	public void sharesTheOffersWithTheServersShareText() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
		WebView page = (WebView) discount.findViewById(R.id.message_web_view);
		assertEquals("https://www.card-service.example/EYL/jsp/messagecenter.html", shadowOf(page).getLastLoadedUrl());

		discount.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_right_button_ripple).performClick();

		ShareSheet.tapFirstPlatform();
		assertEquals("https://www.share.example/EYL/jsp/InviteFriends.html", discount.shareUrl);
		assertEquals(discount.shareUrl + "?icode=" + Backend.DEMO_MOBILE + "&codeType=2", ShareSheet.link(discount.oneKeyShare));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutLoginSharingAsksForLogin() {
		DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
		discount.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_right_button_ripple).performClick();

		Intent next = shadowOf(discount).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PageTarget.DiscountActivity, next.getSerializableExtra("enum"));
		assertTrue(discount.isFinishing());
	}
}
