package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.fragments.MyOrderFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends BackendTest {

	@Test
	public void anUnpaidOrderIsOpenedForPayment() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		// 100 litres of 97# at 6.62, 0.12 off a litre.
		String orderCode = orderId(OilSteps.order(OilSteps.OIL_97));
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();

		newestOrder(orders).performItemClick(null, 1, 1);

		Intent pay = OilSteps.nextStarted(orders);
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		OrderInfo order = pay.getParcelableExtra("keystorageorderinfo");
		assertEquals(orderCode, order.orderId);
		assertEquals(650.00, order.totalAmount, 0.001);
		assertEquals(12.00, order.discount, 0.001);
	}

	@Test
	public void aPaidOrderShowsItsDetail() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		String orderCode = orderId(OilSteps.order(OilSteps.OIL_0));
		assertTrue(Backend.start().settle(orderCode));
		ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();

		newestOrder(screen.get()).performItemClick(null, 1, 1);

		final FragmentManager fragments = screen.get().getSupportFragmentManager();
		Backend.waitFor(() -> fragments.findFragmentByTag("NewMyOrderDetailDialog") != null);
		DialogFragment detail = (DialogFragment) fragments.findFragmentByTag("NewMyOrderDetailDialog");
		final TextView number = (TextView) detail.getView().findViewById(R.id.order_id_txt);
		Backend.waitFor(() -> number.getText().toString().equals(orderCode));

		// The screen turns: the dialog is made again and loads the same order.
		screen.recreate();
		detail = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("NewMyOrderDetailDialog");
		final TextView again = (TextView) detail.getView().findViewById(R.id.order_id_txt);
		Backend.waitFor(() -> again.getText().toString().equals(orderCode));
	}

	private static String orderId(Intent pay) {
		return ((OrderInfo) pay.getParcelableExtra("keystorageorderinfo")).orderId;
	}

	/** The order list once loaded; the newest order is its first row after the pull header. */
	private static ListView newestOrder(MyOrderActivity orders) throws Exception {
		MyOrderFragment page = OilSteps.fragment(orders, MyOrderFragment.class);
		final ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.shop_list_view))
				.getRefreshableView();
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		return list;
	}
}
