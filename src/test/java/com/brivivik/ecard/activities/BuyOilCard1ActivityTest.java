package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyOilCard1ActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	@Test
	public void buysTwoCardsOfTheListedKindAndOpensItsPayment() throws Exception {
		Backend.login(MOBILE, "123456");
		BuyOilCard1Activity list = Robolectric.buildActivity(BuyOilCard1Activity.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.gv_list_101);
		Backend.waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("93#汽油", ((TextView) list.findViewById(R.id.tv_title_101)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		grid.getChildAt(0).findViewById(R.id.image_view).performClick();

		Intent open = shadowOf(list).getNextStartedActivity();
		final OilCardBuyActivity buy = Robolectric.buildActivity(OilCardBuyActivity.class, open).setup().get();
		assertEquals("100", ((TextView) buy.findViewById(R.id.fragment_buyoil_card_mass)).getText().toString());
		buy.findViewById(R.id.fragment_buyoil_card_plusButton).performClick();
		// 100 litres at 6.21, two cards
		assertEquals("￥1242.00", ((TextView) buy.findViewById(R.id.fragment_buyoil_total)).getText().toString());
		buy.findViewById(R.id.fragment_buyoil_card_submitButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		Backend.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Intent pay = shadowOf(buy).getNextStartedActivity();
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		OrderInfo order = pay.getParcelableExtra("keystorageorderinfo");
		assertTrue(order.orderId.startsWith("D"));
		assertEquals(1222.0, order.totalAmount, 0.001);
	}

	/** The grid hands a row on to another card: the row shows that card's picture, not the one it had. */
	@Test
	public void aReusedRowShowsItsOwnCard() throws Exception {
		Backend.login(MOBILE, "123456");
		BuyOilCard1Activity list = Robolectric.buildActivity(BuyOilCard1Activity.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.gv_list_101);
		Backend.waitFor(() -> grid.getAdapter().getCount() == 2);
		Backend.drain();
		View row = grid.getChildAt(0);
		View image = row.findViewById(R.id.image_view);
		// The first card has a picture, the second none.
		assertNotNull(((BitmapDrawable) image.getBackground()).getBitmap());

		grid.getAdapter().getView(1, row, grid);
		Backend.drain();
		assertNull(((BitmapDrawable) image.getBackground()).getBitmap());
	}
}
