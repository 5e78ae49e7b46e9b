package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Yiyoubao purchases of the account and the honour history of one. */
@RunWith(RobolectricTestRunner.class)
public class YiyoubaoRecordActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs, with two earlier purchases. */
	private static final String MOBILE = "13800000001";

	private YiyoubaoRecordActivity records;
	private PullToRefreshListView list;
	private ListView rows;

	/** Opened from my info, which passes nothing. */
	@Before
	public void open() throws Exception {
		Backend.login(MOBILE, "123456");
		records = Robolectric.buildActivity(YiyoubaoRecordActivity.class).setup().get();
		list = (PullToRefreshListView) records.findViewById(R.id.prl_ecard_record_list);
		rows = list.getRefreshableView();
		Backend.waitFor(() -> rows.getAdapter().getCount() > 2);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The purchase that many rows above the footer: 1 is the oldest. */
	private View row(int fromEnd) {
		return rows.getAdapter().getView(rows.getAdapter().getCount() - 1 - fromEnd, null, rows);
	}

	private void tap(int fromEnd) {
		int position = rows.getAdapter().getCount() - 1 - fromEnd;
		rows.performItemClick(row(fromEnd), position, position);
	}

	@Test
	public void aPurchaseInItsHonourPeriodOpensItsHistory() throws Exception {
		assertEquals("易油宝93#三月期", text(row(1), R.id.yiyoubaoDate));
		assertEquals("兑现期", text(row(1), R.id.yiyoubaoStatus));
		assertEquals("580.00", text(row(1), R.id.yiyoubaoInterest));
		tap(1);

		Intent open = shadowOf(records).getNextStartedActivity();
		final activity_yiyoubao_record_details details = Robolectric
				.buildActivity(activity_yiyoubao_record_details.class, open).setup().get();
		View screen = details.getWindow().getDecorView();
		assertEquals("易油宝93#三月期", text(screen, R.id.activity_yiyoubao_record_details_name));
		assertEquals("兑现期", text(screen, R.id.activity_yiyoubao_record_details_state));
		assertEquals("90", text(screen, R.id.activity_yiyoubao_record_details_count));
		final ListView history = (ListView) details.findViewById(R.id.activity_yiyoubao_record_details_listview);
		Backend.waitFor(() -> history.getAdapter().getCount() == 2);
		// Under the header: amount, unit price, value and time of the one honour.
		View honour = history.getAdapter().getView(1, null, history);
		assertEquals("10.00", text(honour, R.id.yiyoubao_transaction_date));
		assertEquals("6.21", text(honour, R.id.yiyoubao_income));
		assertEquals("62.10", text(honour, R.id.yiyoubao_remaining_capital));
		assertEquals("2015/02/05 00:00:00", text(honour, R.id.yiyoubao_accumulated_income));
	}

	@Test
	public void aFrozenPurchaseOnlySaysSo() {
		assertEquals("冻结期", text(row(2), R.id.yiyoubaoStatus));
		tap(2);
		assertEquals("您的产品已进入冻结期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPurchasePastAFullFirstPageIsStillToFetch() throws Exception {
		// A first page of 20 of 21 purchases, as the server answers request 111.
		JSONArray page = new JSONArray();
		for (int i = 0; i < 20; i++) {
			page.put(new JSONObject().put("id", "F" + i).put("name", "易油宝").put("status", 1));
		}
		// As a pull down does, the count starts again.
		records.loadedCount = 1;
		records.reachedEnd = false;
		records.onResponse(111, 0, new JSONObject().put("count", 21).put("futures", page).toString());
		assertFalse(records.reachedEnd);
	}

	@Test
	public void pullingUpAfterTheLastPurchaseSaysThereIsNoMore() throws Exception {
		list.setRefreshing(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("没有数据了!", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isRefreshing());

		int count = rows.getAdapter().getCount();
		list.setRefreshing(false);
		Backend.waitFor(() -> !list.isRefreshing());
		assertEquals(count, rows.getAdapter().getCount());
	}
}
