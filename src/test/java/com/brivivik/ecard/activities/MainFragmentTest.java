package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest extends BackendTest {

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void homeTabShowsTheAreaPricesAndKeepsThemForToday() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.textview_home).isSelected());
		Backend.waitFor(() -> !"-".equals(text(main, R.id.price_101_view)));
		assertEquals("重庆", text(main, R.id.region_name_view));
		assertEquals("6.21", text(main, R.id.price_101_view));
		assertEquals("6.62", text(main, R.id.price_102_view));
		assertEquals("5.90", text(main, R.id.price_diesel_label));
		OilPriceArea stored = new OilPriceArea();
		stored.parseJson(PreferenceStore.getOilPrice());
		assertEquals("50", stored.areaCode);
	}

	@Test
	public void loggedOutUserPicksAnotherRegionAndSeesItsPrices() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.region_name_view).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectRegionActivity.class.getName(), pick.getComponent().getClassName());
		SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, pick).setup().get();
		final ListView areas = (ListView) regions.findViewById(R.id.listView);
		Backend.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 3);
		areas.performItemClick(null, 1, 0);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
		assertEquals("四川", text(main, R.id.region_name_view));
		Backend.waitFor(() -> "6.28".equals(text(main, R.id.price_101_view)));
		assertEquals("51", ECardApplication.getInstance().getCity().oilGrade);
	}
}
