package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a card order: the bank page (PayActivity) and the bank picker. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	private OrderPaymentActivity payment;
	private OrderInfo order;

	/** A card order placed on the card screen opens its payment screen. */
	@Before
	public void orderACard() throws Exception {
		Backend.login(MOBILE, "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilCardBuyActivity.class);
		intent.putExtra("oil_categroy", "103");
		intent.putExtra("oil_mass", 200L);
		intent.putExtra("oil_price", 5.90);
		intent.putExtra("moneyDiscount", 20.0);
		final OilCardBuyActivity buy = Robolectric.buildActivity(OilCardBuyActivity.class, intent).setup().get();
		buy.findViewById(R.id.fragment_buyoil_card_submitButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Intent pay = shadowOf(buy).getNextStartedActivity();
		order = pay.getParcelableExtra("keystorageorderinfo");
		payment = Robolectric.buildActivity(OrderPaymentActivity.class, pay).setup().get();
	}

	private Intent submitWith(int tab) throws Exception {
		payment.findViewById(tab).performClick();
		payment.findViewById(R.id.fastpayment_submit_button).performClick();
		Backend.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
		return shadowOf(payment).getNextStartedActivity();
	}

	@Test
	public void bankPaymentOpensTheBankPageOfTheOrder() throws Exception {
		Intent open = submitWith(R.id.fastpayment_union_tab);
		assertEquals(PayActivity.class.getName(), open.getComponent().getClassName());
		PayActivity page = Robolectric.buildActivity(PayActivity.class, open).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.xlbWebView)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/EYL/web/pay.html?outTradeNo=" + order.orderId + "&payWay=8"));
	}

	@Test
	public void theBankPickerChecksTheTappedBankButThatPaymentIsStopped() throws Exception {
		payment.findViewById(R.id.fastpayment_yiwang_tab).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView banks = (ListView) picker.findViewById(R.id.list);
		assertEquals(9, banks.getAdapter().getCount());
		View second = banks.getAdapter().getView(1, null, banks);
		assertEquals("华夏银行", ((TextView) second.findViewById(R.id.label)).getText().toString());
		banks.performItemClick(second, 1, 0);
		picker.findViewById(R.id.confirm).performClick();
		assertEquals("0304", payment.title);

		payment.findViewById(R.id.fastpayment_submit_button).performClick();
		Backend.waitFor(() -> "一网通支付已停用!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
