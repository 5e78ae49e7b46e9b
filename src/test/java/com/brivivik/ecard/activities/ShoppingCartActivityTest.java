package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.datepicker.wheelview.WheelView;
import com.brivivik.ecard.fragments.ShoppingCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest extends BackendTest {

	@Test
	public void paysTheCartThroughUnionPayAndShowsTheSuccessPage() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		// 100 litres of 0# at 5.90, 0.08 off a litre.
		addToCart(OilSteps.OIL_0);
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View page = OilSteps.fragment(cart, ShoppingCartFragment.class).getView();
		waitForLines(page, 1);
		assertEquals("￥590.00", ((TextView) page.findViewById(R.id.totalText)).getText().toString());
		assertEquals("￥8.00", ((TextView) page.findViewById(R.id.discountText)).getText().toString());
		page.findViewById(R.id.payButton).performClick();

		Intent payIntent = OilSteps.nextStarted(cart);
		String orderCode = ((OrderInfo) payIntent.getParcelableExtra("keystorageorderinfo")).orderId;
		final OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, payIntent).setup().get();
		assertEquals("￥582.00", ((TextView) pay.findViewById(R.id.order_payment_remaining_amount)).getText().toString());
		final EditText cash = (EditText) pay.findViewById(R.id.order_payment_cash_input);
		Backend.waitFor(() -> cash.getHint() != null);
		pay.findViewById(R.id.fastpayment_alipay_tab).performClick();
		pay.findViewById(R.id.fastpayment_submit_button).performClick();
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

		// The bank takes the payment and sends its notice; the payment plugin says paid.
		ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
		shadowOf(pay).clearNextStartedActivities();
		assertTrue(Backend.start().settle(orderCode));
		com.unionpay.uppay.PayActivity.answerPaidForTests(true);
		try {
			Activity bank = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin.intent).setup().get();
			shadowOf(pay).receiveResult(plugin.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
		} finally {
			com.unionpay.uppay.PayActivity.answerPaidForTests(false);
		}

		Intent done = OilSteps.nextStarted(pay);
		OrderPaySuccessActivity success = Robolectric.buildActivity(OrderPaySuccessActivity.class, done).setup().get();
		assertEquals(done.getStringExtra("commit_time"),
				((TextView) success.findViewById(R.id.commit_text)).getText().toString());
	}

	@Test
	public void removingTheLastLineLeavesAnEmptyCart() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		addToCart(OilSteps.OIL_97);
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View page = OilSteps.fragment(cart, ShoppingCartFragment.class).getView();
		ListView lines = waitForLines(page, 1);
		assertEquals(1, lines.getAdapter().getCount());

		lines.getAdapter().getView(0, null, lines).findViewById(R.id.button_remove).performClick();

		// The cart is asked for again once the line is gone, and comes back empty.
		final View empty = page.findViewById(R.id.emptyImage);
		Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
	}

	@Test
	public void theAmountWheelsStartAtTheLinesVolume() throws Exception {
		// A new account, so the demo's cart keeps its lines.
		server.addUser("13911110091", "123456");
		Backend.login("13911110091", "123456");
		addToCart(OilSteps.OIL_97);
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View page = OilSteps.fragment(cart, ShoppingCartFragment.class).getView();
		ListView lines = waitForLines(page, 1);
		lines.performItemClick(null, 0, 0);
		Dialog amount = ShadowDialog.getLatestDialog();
		// Below the minimum of 100 litres the amount can't be confirmed.
		amount.findViewById(R.id.decrement).performClick();
		assertFalse(amount.findViewById(R.id.ok).isEnabled());
		amount.findViewById(R.id.increment).performClick();
		assertTrue(amount.findViewById(R.id.ok).isEnabled());
		amount.findViewById(R.id.increment).performClick();
		amount.findViewById(R.id.ok).performClick();
		Backend.drain();

		// The line now holds 101 litres, and its dialog's wheels show 0101.
		lines.performItemClick(null, 0, 0);
		Dialog again = ShadowDialog.getLatestDialog();
		assertEquals(1, ((WheelView) again.findViewById(R.id.units)).getCurrentItem());
		assertEquals(0, ((WheelView) again.findViewById(R.id.tens)).getCurrentItem());
		assertEquals(1, ((WheelView) again.findViewById(R.id.hundreds)).getCurrentItem());
	}

	private static void addToCart(int oil) throws Exception {
		OnlineStorageOilActivity storage = Robolectric.buildActivity(OnlineStorageOilActivity.class).setup().get();
		ShadowToast.reset();
		OilSteps.pick(storage, oil).getView().findViewById(R.id.confirm_store).performClick();
		Backend.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static ListView waitForLines(View page, final int count) throws Exception {
		final ListView lines = (ListView) page.findViewById(R.id.listView);
		Backend.waitFor(() -> lines.getAdapter().getCount() >= count);
		return lines;
	}
}
