package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.PageTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewStorageAndSellOilManagerActivityTest extends BackendTest {

	@Test
	public void showsTheOilTheAccountStores() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewStorageAndSellOilManagerActivity manager = Robolectric
				.buildActivity(NewStorageAndSellOilManagerActivity.class).setup().get();
		final ListView list = (ListView) manager.findViewById(R.id.list_view_oils);
		// The rows first hold "--" and are filled in by the storage reply.
		Backend.waitFor(() -> row93(list) != null && !row93(list).startsWith("93#汽油&--"));

		View row = list.getAdapter().getView(position(list, row93(list)), null, list);
		assertEquals("93#汽油", ((TextView) row.findViewById(R.id.oil_price_item_name)).getText().toString());
		assertEquals("6.21", ((TextView) row.findViewById(R.id.oil_price_item_volume_rate)).getText().toString());
		assertNotEquals("--", ((TextView) row.findViewById(R.id.oil_price_item_price)).getText().toString());
	}

	@Test
	public void sellingWithoutABankCardAsksToBindOne() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewStorageAndSellOilManagerActivity manager = Robolectric
				.buildActivity(NewStorageAndSellOilManagerActivity.class).setup().get();

		manager.findViewById(R.id.online_sell_oil_btn).performClick();

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertTrue(message.getText().toString().startsWith("您尚未绑定银行卡"));
		assertEquals(null, shadowOf(manager).getNextStartedActivity());
	}

	@Test
	public void storingWithoutLoginGoesToLoginFirst() {
		NewStorageAndSellOilManagerActivity manager = Robolectric
				.buildActivity(NewStorageAndSellOilManagerActivity.class).setup().get();

		manager.findViewById(R.id.online_storage_oil_btn).performClick();

		Intent login = shadowOf(manager).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(PageTarget.OnlineStorageOilActivity, login.getSerializableExtra("enum"));
		assertTrue(manager.isFinishing());
	}

	private static String row93(ListView list) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof String && ((String) item).startsWith("93#汽油&")) {
				return (String) item;
			}
		}
		return null;
	}

	private static int position(ListView list, String row) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (row.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}
}
