package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AreaSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest extends BackendTest {

	/** A new account, logged in, on the account screen as the main screen's menu opens it. */
	private static AccountInfoActivity openAs(String mobile) throws Exception {
		server.addUser(mobile, "123456");
		Backend.login(mobile, "123456");
		final AccountInfoActivity a = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		Backend.waitFor(() -> text(a, R.id.balance_text).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheAccountAndSetsTheEmail() throws Exception {
		AccountInfoActivity a = openAs("13911110021");
		assertEquals("13911110021", text(a, R.id.card_no_text));
		assertEquals("139****0021", text(a, R.id.phone_no_text));
		assertEquals("0.00元", text(a, R.id.balance_text));
		assertEquals("未实名", text(a, R.id.name_text));
		assertEquals("未设置", text(a, R.id.email_text));

		a.findViewById(R.id.email_setup_text).performClick();
		Dialog email = ShadowDialog.getLatestDialog();
		((EditText) email.findViewById(R.id.email)).setText("zhang@mail.example");
		email.findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> "邮箱设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("zhang@mail.example", text(a, R.id.email_text));
	}

	@Test
	public void anEmptyEmailIsNotSent() throws Exception {
		AccountInfoActivity a = openAs("13911110022");
		a.findViewById(R.id.email_setup_text).performClick();
		Dialog email = ShadowDialog.getLatestDialog();
		email.findViewById(R.id.ok).performClick();
		assertEquals("邮箱地址不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertTrue(email.isShowing());
	}

	@Test
	public void changesTheRegion() throws Exception {
		AccountInfoActivity a = openAs("13911110023");
		assertEquals("重庆", text(a, R.id.area_text));
		a.findViewById(R.id.area_select_text).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AreaSelectDialog);
		Dialog areas = ShadowDialog.getLatestDialog();
		shadowOf((ListView) areas.findViewById(R.id.station_list)).performItemClick(1);
		// The dialog's confirm button carries the id "cancel" (its labels are crossed).
		areas.findViewById(R.id.cancel).performClick();
		Backend.waitFor(() -> "四川".equals(text(a, R.id.area_text)));
		assertEquals("51", ECardApplication.getInstance().getUserData().areaCode);
	}

	@Test
	public void changesTheBoundPhone() throws Exception {
		AccountInfoActivity a = openAs("13911110024");
		a.findViewById(R.id.bind_phone_text).performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.phoneNum)).setText("13911110025");
		phone.findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> "修改绑定手机成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("139****0025", text(a, R.id.phone_no_text));
		assertEquals("13911110025", ECardApplication.getInstance().getUserData().phoneNo);
	}

	@Test
	public void aPhoneOfAnotherAccountIsRefused() throws Exception {
		AccountInfoActivity a = openAs("13911110026");
		a.findViewById(R.id.bind_phone_text).performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.phoneNum)).setText(Backend.DEMO_MOBILE);
		phone.findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> "该手机号码已被其他账户绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("139****0026", text(a, R.id.phone_no_text));
	}

	@Test
	public void anInvalidPhoneKeepsTheDialog() throws Exception {
		AccountInfoActivity a = openAs("13911110027");
		a.findViewById(R.id.bind_phone_text).performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.phoneNum)).setText("23911110027");
		phone.findViewById(R.id.confirm).performClick();
		assertEquals("手机号码不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.isShowing());
	}

	@Test
	public void picksAHeadPortrait() throws Exception {
		AccountInfoActivity a = openAs("13911110028");
		a.findViewById(R.id.user_info_head_portrait).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		NewSelectHeadPortraitActivity heads = Robolectric.buildActivity(NewSelectHeadPortraitActivity.class, pick)
				.setup().get();
		GridView grid = (GridView) heads.findViewById(R.id.gv_heads);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertTrue(heads.isFinishing());

		shadowOf(a).receiveResult(pick, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
		assertEquals(5, PreferenceStore.getUserHeadPortraitId());
	}

	@Test
	public void uploadsTheIdPhotoAndShowsIt() throws Exception {
		File photo = new File(ECardApplication.getInstance().getCacheDir(), "id.png");
		FileOutputStream out = new FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Gallery.path = photo.getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		AccountInfoActivity a = openAs("13911110029");
		assertEquals("未上传", text(a, R.id.id_status_text));
		a.findViewById(R.id.upload_photo_button).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		Backend.waitFor(() -> "身份证照片上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已上传", text(a, R.id.id_status_text));
		a.findViewById(R.id.check_photo_button).performClick();
		CheckPhotoActivity shown = Robolectric.buildActivity(CheckPhotoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> shown.findViewById(R.id.hint_text).getVisibility() == android.view.View.GONE);

		// Back on the screen later, the photo opens from the address the server holds.
		AccountInfoActivity later = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		Backend.waitFor(() -> "已上传".equals(text(later, R.id.id_status_text)));
		later.findViewById(R.id.check_photo_button).performClick();
		Intent check = shadowOf(later).getNextStartedActivity();
		assertTrue(check.getStringExtra("PhotoUrl").startsWith(server.baseUrl() + "/EYL/personImage/"));
		CheckPhotoActivity viewer = Robolectric.buildActivity(CheckPhotoActivity.class, check).setup().get();
		Backend.waitFor(() -> viewer.findViewById(R.id.hint_text).getVisibility() == android.view.View.GONE);

		// Leaving the screen while a photo uploads: the upload's reply no longer reaches it.
		ActivityController<AccountInfoActivity> leaving = Robolectric.buildActivity(AccountInfoActivity.class).setup();
		Backend.waitFor(() -> text(leaving.get(), R.id.balance_text).length() > 0);
		leaving.get().findViewById(R.id.upload_photo_button).performClick();
		pick = shadowOf(leaving.get()).getNextStartedActivityForResult().intent;
		shadowOf(leaving.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		leaving.pause().stop().destroy();
		Backend.drain();
	}

	@Test
	public void logsOutFromTheAccountScreen() throws Exception {
		AccountInfoActivity a = openAs("13911110030");
		a.findViewById(R.id.logout_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> a.isFinishing());
		assertFalse(ECardApplication.getInstance().isLoggedIn());
	}

	/** Stands in for the picture gallery: one picture, its file path in the DATA column. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			c.addRow(new Object[] { path });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
