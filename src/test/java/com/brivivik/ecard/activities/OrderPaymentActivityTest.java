package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payclient.PaymentClient;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentActivityTest extends BackendTest {

	@Test
	public void aCancelledUnionPayLeavesTheOrderUnpaid() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		Intent payIntent = OilSteps.order(OilSteps.OIL_0);
		final OrderPaymentActivity pay = open(payIntent);
		pay.findViewById(R.id.fastpayment_alipay_tab).performClick();
		pay.findViewById(R.id.fastpayment_submit_button).performClick();
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

		ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
		shadowOf(pay).clearNextStartedActivities();
		Activity bank = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin.intent).setup().get();
		shadowOf(pay).receiveResult(plugin.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());

		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void unifiedPaymentFailsUntilTheClientAnswersPaid() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		Intent payIntent = OilSteps.order(OilSteps.OIL_93);
		OrderPaymentActivity pay = payUnified(payIntent);
		Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());

		Intent done;
		PaymentClient.answerPaidForTests(true);
		try {
			done = OilSteps.nextStarted(payUnified(payIntent));
		} finally {
			PaymentClient.answerPaidForTests(false);
		}
		OrderPaymentSuccessActivity success = Robolectric.buildActivity(OrderPaymentSuccessActivity.class, done)
				.setup().get();
		assertEquals("油品购买成功", ((TextView) success.findViewById(R.id.payment_success_text)).getText().toString());
	}

	@Test
	public void cashAboveTheBalanceIsCutToTheBalance() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		OrderPaymentActivity pay = open(OilSteps.order(OilSteps.OIL_97));
		EditText cash = (EditText) pay.findViewById(R.id.order_payment_cash_input);
		String balance = cash.getHint().toString().replace("可用金额为", "").replace("元", "");

		cash.setText("99999");

		assertEquals(balance, cash.getText().toString());
		assertEquals("现金账户余额为" + balance + "元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReusedBankRowShowsItsOwnIcon() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		OrderPaymentActivity pay = open(OilSteps.order(OilSteps.OIL_0));
		pay.findViewById(R.id.fastpayment_yiwang_tab).performClick();
		ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		View row = banks.getAdapter().getView(0, null, banks);

		// The first row, 兴业银行, is bound again to the second bank, 华夏银行.
		banks.getAdapter().getView(1, row, banks);
		assertEquals(pay.getDrawable(R.drawable.bank_hxb).getConstantState(),
				row.findViewById(R.id.icon).getBackground().getConstantState());
	}

	/** Pays the order on a new payment screen by 统一支付 (the oil tab). */
	private static OrderPaymentActivity payUnified(Intent payIntent) throws Exception {
		OrderPaymentActivity pay = open(payIntent);
		pay.findViewById(R.id.fastpayment_oil_tab).performClick();
		pay.findViewById(R.id.fastpayment_submit_button).performClick();
		return pay;
	}

	/** The payment screen with its cash balance loaded. */
	private static OrderPaymentActivity open(Intent payIntent) throws Exception {
		OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, payIntent).setup().get();
		final EditText cash = (EditText) pay.findViewById(R.id.order_payment_cash_input);
		Backend.waitFor(() -> cash.getHint() != null);
		return pay;
	}
}
