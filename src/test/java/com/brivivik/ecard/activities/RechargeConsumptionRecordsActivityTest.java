package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge tab lists the cards put into the account; the use tab the same records by time and station. */
@RunWith(RobolectricTestRunner.class)
public class RechargeConsumptionRecordsActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs, with one earlier card recharge. */
	private static final String MOBILE = "13800000001";

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void bothTabsShowTheAccountsCardRecharges() throws Exception {
		Backend.login(MOBILE, "123456");
		RechargeConsumptionRecordsActivity records = Robolectric.buildActivity(RechargeConsumptionRecordsActivity.class)
				.setup().get();
		final ListView recharges = (ListView) records.findViewById(R.id.recordList);
		Backend.waitFor(() -> recharges.getAdapter().getCount() > 0);
		// Newest first: the seeded recharge is the last row.
		View last = recharges.getAdapter().getView(recharges.getAdapter().getCount() - 1, null, recharges);
		assertEquals("9001201412000007", text(last, R.id.text_order));
		assertEquals("93#汽油/50.00L", text(last, R.id.text_amount));
		assertEquals("2015/02/01 10:00:00", text(last, R.id.text_datetime));

		records.findViewById(R.id.tab_use_records).performClick();
		Backend.waitFor(() -> records.findViewById(R.id.record_list) != null);
		final ListView uses = ((PullToRefreshListView) records.findViewById(R.id.record_list)).getRefreshableView();
		// The header and footer rows of the pull-to-refresh list come with the records.
		Backend.waitFor(() -> uses.getAdapter().getCount() > 2);
		ListAdapter rows = uses.getAdapter();
		View use = rows.getView(rows.getCount() - 2, null, uses);
		assertEquals("2015/02/01 10:00:00", text(use, R.id.infoTime));
		// 50 litres at 6.05
		assertEquals("50.0/￥6.05", text(use, R.id.info30));
		assertEquals("￥302.50", text(use, R.id.recordAmount));
		assertTrue(records.findViewById(R.id.tab_use_records).isSelected());
	}

	@Test
	public void anAccountWithoutRechargesShowsTheEmptyPicture() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		final RechargeConsumptionRecordsActivity records = Robolectric
				.buildActivity(RechargeConsumptionRecordsActivity.class).setup().get();
		Backend.waitFor(() -> records.findViewById(R.id.networkError).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, records.findViewById(R.id.recordList).getVisibility());
	}
}
