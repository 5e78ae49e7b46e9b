package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceSettlementActivityTest extends BackendTest {

	@Test
	public void settlesTheSaleAndTellsWhenTheMoneyComes() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		Intent bill = OilSteps.nextStarted(OilSteps.sell(OilSteps.OIL_93, 10, Backend.DEMO_PASSWORD));
		InvoiceSettlementActivity invoice = Robolectric.buildActivity(InvoiceSettlementActivity.class, bill).setup().get();
		assertEquals("￥62.10", text(invoice, R.id.commit_payment));
		assertEquals("张三(1380******0000)", text(invoice, R.id.tab_oil));

		invoice.findViewById(R.id.btn_send).performClick();

		Intent done = OilSteps.nextStarted(invoice);
		InvoiceSettlementSuccessActivity success = Robolectric
				.buildActivity(InvoiceSettlementSuccessActivity.class, done).setup().get();
		assertEquals("消费单已提交，等待银行处理", text(success, R.id.tips_text_view));
		assertEquals(done.getStringExtra("commit_time"), text(success, R.id.commit_time_view));
	}

	@Test
	public void aSettledSaleIsNotSettledAgain() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		Intent bill = OilSteps.nextStarted(OilSteps.sell(OilSteps.OIL_93, 10, Backend.DEMO_PASSWORD));
		InvoiceSettlementActivity first = Robolectric.buildActivity(InvoiceSettlementActivity.class, bill).setup().get();
		first.findViewById(R.id.btn_send).performClick();
		OilSteps.nextStarted(first);

		InvoiceSettlementActivity again = Robolectric.buildActivity(InvoiceSettlementActivity.class, bill).setup().get();
		again.findViewById(R.id.btn_send).performClick();

		Backend.waitFor(() -> "该账单已结算".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.findViewById(R.id.btn_send).isEnabled());
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
