package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefuelRecordActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs, with one earlier refuel at a station. */
	private static final String MOBILE = "13800000001";

	private PullToRefreshListView list;
	private ListView rows;

	/** Opened from the main screen's drawer, which passes nothing. */
	@Before
	public void open() throws Exception {
		Backend.login(MOBILE, "123456");
		RefuelRecordActivity records = Robolectric.buildActivity(RefuelRecordActivity.class).setup().get();
		list = (PullToRefreshListView) records.findViewById(R.id.oil_record_listview);
		rows = list.getRefreshableView();
		Backend.waitFor(() -> rows.getAdapter().getCount() > 2);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsEachOilOfTheRefuelsWithItsStation() {
		ListAdapter adapter = rows.getAdapter();
		// Row 0 is the list's header; the seeded refuel is the oldest, just above the footer.
		View refuel = adapter.getView(adapter.getCount() - 2, null, rows);
		assertEquals("93#汽油", text(refuel, R.id.name_text));
		assertEquals("菜园坝加油站", text(refuel, R.id.price_text));
		assertEquals("2015/02/03 09:30:00", text(refuel, R.id.value_text));
		assertEquals("30.00", text(refuel, R.id.type_text));
		assertEquals("6.05", text(refuel, R.id.charge_type_text));
		assertEquals("181.50", text(refuel, R.id.amount_text));
	}

	@Test
	public void pullingUpPastTheLastPageSaysThereIsNoMore() throws Exception {
		int count = rows.getAdapter().getCount();
		list.setRefreshing(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("没有数据了!", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isRefreshing());

		// Pulling down loads the first page again in place of the rows shown.
		list.setRefreshing(false);
		Backend.waitFor(() -> !list.isRefreshing());
		assertEquals(count, rows.getAdapter().getCount());
	}
}
