package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.QrCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest extends BackendTest {

	@Test
	public void invitesByQrCodeAndByShare() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		final InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		Backend.waitFor(() -> invite.findViewById(R.id.share_button).isEnabled());
		WebView page = (WebView) invite.findViewById(R.id.invite_friends_view);
		assertEquals("https://www.share.example/EYL/jsp/InviteFriends.html", shadowOf(page).getLastLoadedUrl());

		invite.findViewById(R.id.preview_button).performClick();
		Dialog qr = ShadowDialog.getLatestDialog();
		assertEquals(QrCodeDialog.class, qr.getClass());
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image)).getDrawable()).getBitmap());
		assertEquals("https://www.share.example/EYL/jsp/InviteFriends.html?icode=" + Backend.DEMO_MOBILE + "&codeType=2",
				ReflectionHelpers.getField(qr, "content"));
		qr.dismiss();

		invite.findViewById(R.id.share_button).performClick();
		ShareSheet.tapFirstPlatform();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
