package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.TransactionInfo;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.requestdata.OilSettlementItem;
import com.brivivik.ecard.requestdata.OilSettlementRequest;
import com.brivivik.ecard.requestdata.SailOrderRequest;
import com.brivivik.ecard.utils.CryptoHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The sale bills: the list with its paging, an unsettled bill to settle, a settled bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyBillSalesActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	@Before
	public void login() throws Exception {
		Backend.login(MOBILE, "123456");
	}

	/** Sells litres of 93# as the selling screen does; the bill waits for settlement. */
	private static String sell(double litres) throws Exception {
		final SailOrderRequest sale = new SailOrderRequest();
		sale.accountId = MOBILE;
		sale.sailType = "1";
		sale.dealClient = "4";
		sale.areaCode = "50";
		sale.tradingPassword = CryptoHelper.getInstance().encrypt("123456");
		OilSettlementItem oil = new OilSettlementItem();
		oil.oilCode = "101";
		oil.payPriceDiscountAfter = 6.21;
		oil.payNumber = litres;
		sale.oilInfo.add(oil);
		return Replies.of(l -> ApiRequests.getInstance().submitSailOrder(RuntimeEnvironment.getApplication(), sale, l))
				.getString("sailCode");
	}

	/** Settles the bill as the settlement screen does. */
	private static void settle(String sailCode) throws Exception {
		final OilSettlementRequest settlement = new OilSettlementRequest();
		settlement.sailCode = sailCode;
		Replies.of(l -> ApiRequests.getInstance().submitSale(RuntimeEnvironment.getApplication(), settlement, l));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opened from my info, which passes nothing; waits for the first page. */
	private static MyBillSalesActivity open() throws Exception {
		MyBillSalesActivity bills = Robolectric.buildActivity(MyBillSalesActivity.class).setup().get();
		final ListView rows = list(bills).getRefreshableView();
		Backend.waitFor(() -> rows.getAdapter().getCount() > 2);
		return bills;
	}

	private static PullToRefreshListView list(MyBillSalesActivity bills) {
		return (PullToRefreshListView) bills.findViewById(R.id.sales_list);
	}

	/** Taps a row of the list; row 0 is the list's header. */
	private static void tap(MyBillSalesActivity bills, int position) {
		ListView rows = list(bills).getRefreshableView();
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
	}

	@Test
	public void anUnsettledBillGoesToItsSettlement() throws Exception {
		String code = sell(2);
		final MyBillSalesActivity bills = open();
		ListView rows = list(bills).getRefreshableView();
		View newest = rows.getAdapter().getView(1, null, rows);
		assertEquals("未结算", text(newest, R.id.sale_date));

		tap(bills, 1);
		Backend.waitFor(() -> shadowOf(bills).peekNextStartedActivity() != null);
		Intent settle = shadowOf(bills).getNextStartedActivity();
		assertEquals(InvoiceSettlementActivity.class.getName(), settle.getComponent().getClassName());
		TransactionInfo bill = settle.getParcelableExtra("dataTransactionInfo");
		assertEquals(code, bill.transactionNo);
		assertEquals(12.42, bill.amount, 0.001);
		assertEquals("101&2&6.21&12.42&", settle.getStringArrayListExtra("oilList").get(0));
	}

	@Test
	public void aSettledBillShowsItsDetail() throws Exception {
		String code = sell(3);
		settle(code);
		ActivityController<MyBillSalesActivity> screen = Robolectric.buildActivity(MyBillSalesActivity.class).setup();
		final ListView rows = list(screen.get()).getRefreshableView();
		Backend.waitFor(() -> rows.getAdapter().getCount() > 2);
		assertEquals("已结算", text(rows.getAdapter().getView(1, null, rows), R.id.sale_date));

		tap(screen.get(), 1);
		shadowOf(Looper.getMainLooper()).idle();
		final View v = detail(screen.get()).getView();
		Backend.waitFor(() -> v.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);
		assertEquals(code, text(v, R.id.text_billsale_status));
		assertEquals("￥18.63", text(v, R.id.text_billsale_price));
		assertEquals(View.VISIBLE, v.findViewById(R.id.layout_status).getVisibility());

		// The screen turns: the dialog is made again and loads the same bill.
		screen.recreate();
		final View again = detail(screen.get()).getView();
		Backend.waitFor(() -> again.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);
		assertEquals(code, text(again, R.id.text_billsale_status));
	}

	private static DialogFragment detail(MyBillSalesActivity bills) {
		return (DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("NewMyBillSaleDetailDialog");
	}

	@Test
	public void pagesOfTwentyLoadOnPullUpUntilTheLast() throws Exception {
		for (int i = 0; i < 21; i++) {
			sell(1);
		}
		MyBillSalesActivity bills = open();
		final PullToRefreshListView list = list(bills);
		final ListView rows = list.getRefreshableView();
		// 20 bills between the header and the footer
		assertEquals(22, rows.getAdapter().getCount());

		list.setRefreshing(true);
		Backend.waitFor(() -> !list.isRefreshing());
		assertTrue(rows.getAdapter().getCount() > 22);

		// Pulled up page by page: after a short page the next pull ends at once and keeps the list.
		int count;
		do {
			count = rows.getAdapter().getCount();
			list.setRefreshing(true);
			Backend.waitFor(() -> !list.isRefreshing());
		} while (rows.getAdapter().getCount() > count);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, bills.findViewById(R.id.status_image).getVisibility());
	}

	@Test
	public void theDetailScreenShowsASettledBill() throws Exception {
		String code = sell(1);
		settle(code);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillSaleDetailActivity.class);
		intent.putExtra("datasalenumber", code);
		intent.putExtra("state_code", "2");
		final MyBillSaleDetailActivity detail = Robolectric.buildActivity(MyBillSaleDetailActivity.class, intent)
				.setup().get();
		Backend.waitFor(() -> detail.findViewById(R.id.my_bill_sale_content_panel).getVisibility() == View.VISIBLE);
		assertEquals(code, text(detail.getWindow().getDecorView(), R.id.bill_item_linear_id_value));
		assertEquals("￥6.21", text(detail.getWindow().getDecorView(), R.id.bill_item_linear_price_value));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_status_panel).getVisibility());
	}

	@Test
	public void anUnknownBillIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillSaleDetailActivity.class);
		intent.putExtra("datasalenumber", "S0");
		intent.putExtra("state_code", "2");
		Robolectric.buildActivity(MyBillSaleDetailActivity.class, intent).setup();
		Backend.waitFor(() -> "账单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
