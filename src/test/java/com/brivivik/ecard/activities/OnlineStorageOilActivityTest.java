package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineStorageOilActivityTest extends BackendTest {

	@Test
	public void storesOilAndOpensThePaymentOfTheOrder() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewStorageAndSellOilManagerActivity manager = Robolectric
				.buildActivity(NewStorageAndSellOilManagerActivity.class).setup().get();
		manager.findViewById(R.id.online_storage_oil_btn).performClick();
		OnlineStorageOilActivity storage = Robolectric
				.buildActivity(OnlineStorageOilActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();

		// 100 litres of 93# at 6.21, 0.10 off a litre.
		OnlineStorageOilFragment fragment = OilSteps.pick(storage, OilSteps.OIL_93);
		assertEquals("￥621.00", ((TextView) fragment.getView().findViewById(R.id.receive_number)).getText().toString());
		assertEquals("￥611.00", ((TextView) fragment.getView().findViewById(R.id.difference_text)).getText().toString());
		fragment.getView().findViewById(R.id.shopping_confirm).performClick();

		Intent pay = OilSteps.nextStarted(storage);
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		OrderInfo order = pay.getParcelableExtra("keystorageorderinfo");
		assertTrue(order.orderId.startsWith("D"));
		assertEquals(611.00, order.payAmount, 0.001);
		assertEquals("101", ((OilData) order.oilItems.get(0)).oilCode);
		assertTrue(storage.isFinishing());
	}

	@Test
	public void orderButtonsStayOffUntilOilIsPicked() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		OnlineStorageOilActivity storage = Robolectric.buildActivity(OnlineStorageOilActivity.class).setup().get();
		OnlineStorageOilFragment fragment = OilSteps.fragment(storage, OnlineStorageOilFragment.class);

		assertFalse(fragment.getView().findViewById(R.id.shopping_confirm).isEnabled());
		assertFalse(fragment.getView().findViewById(R.id.confirm_store).isEnabled());
	}

	@Test
	public void theLastAmountAsksForAnAmountOfOwnChoice() {
		Intent intent = new Intent().putExtra("dataOilData", new OilData("101", "93#汽油", 6.21, 0))
				.putExtra("dataOilPosition", 0);
		SelectOilCategoryActivity select = Robolectric
				.buildActivity(SelectOilCategoryActivity.class, intent).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.categoryGrid);

		ImageView custom = (ImageView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.image_category);
		custom.performClick();

		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals("请输入油量", title.getText().toString());
	}
}
