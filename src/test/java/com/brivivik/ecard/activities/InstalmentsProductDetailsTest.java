package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.fragments.OilStorageInstalmentsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstalmentsProductDetailsTest extends BackendTest {

	@Test
	public void ordersAnInstalmentProductForPayment() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		final InstalmentsProductDetails details = openProduct(1);
		assertEquals("易油宝93#三月期", text(details, R.id.product_detail_name));
		// 621.00 a piece, sold at 580.00.
		assertEquals("￥41.00", text(details, R.id.product_detail_total));
		assertEquals("￥580.00", text(details, R.id.product_detail_price));

		details.findViewById(R.id.product_detail_checkout_button).performClick();

		Intent pay = OilSteps.nextStarted(details);
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		OrderInfo order = pay.getParcelableExtra("keyyiyoubaoorderinfo");
		assertEquals(580.00, order.totalAmount, 0.001);
		assertEquals(41.00, order.discount, 0.001);
		assertEquals("分期兑付", pay.getStringExtra("name"));
	}

	@Test
	public void quantityStopsAtThePurchaseLimit() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		InstalmentsProductDetails details = openProduct(2);

		// The second product sells at most 20 at a time.
		for (int i = 0; i < 20; i++) {
			details.findViewById(R.id.product_detail_quantity_plus).performClick();
		}

		assertEquals("已经达到该产品的最大购买限额!", ShadowToast.getTextOfLatestToast());
		assertEquals("20", text(details, R.id.product_detail_quantity));
		assertEquals("￥22400.00", text(details, R.id.product_detail_price));
	}

	/** The instalments page of the storage screen, then a product of its list (counted from 1). */
	private static InstalmentsProductDetails openProduct(int number) throws Exception {
		OnlineStorageOilActivity storage = Robolectric.buildActivity(OnlineStorageOilActivity.class).setup().get();
		storage.findViewById(R.id.instalment_tab).performClick();
		OilStorageInstalmentsFragment page = OilSteps.fragment(storage, OilStorageInstalmentsFragment.class);
		final ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv)).getRefreshableView();
		// The pull-to-refresh list has a header and a footer row.
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		list.performItemClick(null, number, number);
		return Robolectric.buildActivity(InstalmentsProductDetails.class, OilSteps.nextStarted(storage)).setup().get();
	}

	private static String text(InstalmentsProductDetails details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}
}
