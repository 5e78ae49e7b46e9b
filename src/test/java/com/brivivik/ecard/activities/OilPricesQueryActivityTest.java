package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OilPricesQueryActivityTest extends BackendTest {

	/** The older main screen's home tab, its 油价查询 link, and the query screen it opens. */
	static OilPricesQueryActivity openFromHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.query_oil_prices_link).performClick();
		Intent sent = shadowOf(main).getNextStartedActivity();
		OilPricesQueryActivity query = Robolectric.buildActivity(OilPricesQueryActivity.class, sent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return query;
	}

	private static String row(ListView list, int position, int id) {
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void queryListsTheAreaPrices() throws Exception {
		OilPricesQueryActivity query = openFromHome();
		assertEquals("重庆", ((TextView) query.findViewById(R.id.dataRegion)).getText().toString());
		query.findViewById(R.id.dataQuery).performClick();
		final ListView list = (ListView) query.findViewById(R.id.dataList);
		Backend.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("93#汽油", row(list, 0, R.id.name_text));
		assertEquals("6.21", row(list, 0, R.id.value_text));
		assertEquals("0#柴油", row(list, 2, R.id.name_text));
		assertEquals("5.90", row(list, 2, R.id.value_text));
	}

	@Test
	public void anotherRegionIsQueriedForItsPrices() throws Exception {
		OilPricesQueryActivity query = openFromHome();
		query.findViewById(R.id.dataRegion).performClick();
		Intent pick = shadowOf(query).getNextStartedActivity();
		assertEquals("50", ((StationFilter) pick.getSerializableExtra("dataRegion")).oilGrade);
		final SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, pick).setup().get();
		final ListView areas = (ListView) regions.findViewById(R.id.listView);
		Backend.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 3);
		areas.performItemClick(null, 2, 0);
		assertTrue(regions.isFinishing());
		shadowOf(query).receiveResult(pick, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
		assertEquals("贵州", ((TextView) query.findViewById(R.id.dataRegion)).getText().toString());

		query.findViewById(R.id.dataQuery).performClick();
		final ListView list = (ListView) query.findViewById(R.id.dataList);
		Backend.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("6.46", row(list, 0, R.id.value_text));
	}
}
