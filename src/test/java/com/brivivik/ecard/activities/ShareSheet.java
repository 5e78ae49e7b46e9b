package com.brivivik.ecard.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic.ShareActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Test helper: the one-key share sheet the app opens; its cells carry their Platform as tag. */
final class ShareSheet {

	private ShareSheet() {
	}

	/** Waits for the share sheet, taps its first platform and gives the platform's name. */
	static String tapFirstPlatform() throws Exception {
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareActivity
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog sheet = ShadowDialog.getLatestDialog();
		View cell = find(sheet.getWindow().getDecorView());
		cell.performClick();
		return ((Platform) cell.getTag()).getName();
	}

	/** The link that a share carries. */
	static Object link(OneKeyShare share) {
		return ReflectionHelpers.<Map<String, Object>>getField(share, "shareParams").get("url");
	}

	private static View find(View view) {
		if (view.getTag() instanceof Platform) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
