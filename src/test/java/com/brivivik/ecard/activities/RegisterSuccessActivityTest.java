package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic.ShareActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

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

	/** The grid cell that carries the named platform. */
	private static View cell(View v, String platform) {
		if (v.getTag() instanceof Platform && platform.equals(((Platform) v.getTag()).getName())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = cell(((ViewGroup) v).getChildAt(i), platform);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void thePagesShareLinkSharesWithTheServersParameters() throws Exception {
		// The share links carry the logged-in user's invite code.
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		RegisterSuccessActivity a = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
		WebView page = (WebView) a.findViewById(R.id.register_success_webview);
		assertEquals("https://www.service.example/EYL/jsp/app-registerSuccess.html", shadowOf(page).getLastLoadedUrl());

		// The page's share link asks the server for the share parameters.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.service.example/EYL/jsp/share");
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareActivity);
		cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wechat").performClick();
		Backend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(a.shareUrl + "?icode=" + Backend.DEMO_MOBILE + "&codeType=2", ShareSheet.link(a.oneKeyShare));
	}
}
