package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.AreaSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewNearOilStationInfoActivityTest extends BackendTest {

	/** Near the first seeded station (菜园坝加油站) in 重庆. */
	static final String HERE = "29.553,106.55";

	/** The main screen at a position (the location stand-in reads it at start), with its stations loaded. */
	static NewMainActivity main(String location) throws Exception {
		System.setProperty("ecard.location", location);
		final NewMainActivity main;
		try {
			main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		} finally {
			System.clearProperty("ecard.location");
		}
		Backend.waitFor(() -> main.allInfos.size() > 0);
		return main;
	}

	/** Taps 附近油站 and opens the near-station list with the intent the main screen sends; waits for the prices. */
	static NewNearOilStationInfoActivity nearList(NewMainActivity main) throws Exception {
		main.findViewById(R.id.rv_near_station).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		final NewNearOilStationInfoActivity near = Robolectric
				.buildActivity(NewNearOilStationInfoActivity.class, intent).setup().get();
		Backend.waitFor(() -> near.tvFuel101Price.length() > 0);
		return near;
	}

	static String row(NewNearOilStationInfoActivity near, int position, int viewId) {
		ListView list = (ListView) near.findViewById(R.id.lv_staions);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText()
				.toString();
	}

	@Test
	public void nearStationsAreListedByDistanceWithTheAreaPrices() throws Exception {
		NewMainActivity main = main(HERE);
		assertEquals("附近加油站：菜园坝加油站", ((TextView) main.findViewById(R.id.tv_near_station)).getText().toString());

		NewNearOilStationInfoActivity near = nearList(main);
		assertEquals("重庆", ((TextView) near.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("6.21", near.tvFuel101Price.getText().toString());
		assertEquals("6.62", near.tvFuel102Price.getText().toString());
		assertEquals(4, ((ListView) near.findViewById(R.id.lv_staions)).getAdapter().getCount());
		assertEquals("菜园坝加油站", row(near, 0, R.id.listitem_title));
		assertEquals("276m", row(near, 0, R.id.tvFuelStationDistance));
		assertEquals("93#汽油", row(near, 0, R.id.tvFuelName2));
		assertEquals("6.45", row(near, 0, R.id.tvFuelPrice2));
		assertEquals("桂花园加油站", row(near, 1, R.id.listitem_title));
		assertEquals("重庆南区路加油加气站", row(near, 2, R.id.listitem_title));
		assertEquals("1.43km", row(near, 2, R.id.tvFuelStationDistance));
		assertEquals("成都人民南路加油站", row(near, 3, R.id.listitem_title));
	}

	@Test
	public void stationsFartherThanFiveKilometresAreNotNear() throws Exception {
		NewMainActivity main = main("29.60,106.50");
		assertEquals("附近没有加油站", ((TextView) main.findViewById(R.id.tv_near_station)).getText().toString());
	}

	@Test
	public void sortByAFuelOrdersByThatPrice() throws Exception {
		NewNearOilStationInfoActivity near = nearList(main(HERE));
		near.findViewById(R.id.rd_sort_item1).performClick();
		assertEquals("桂花园加油站", row(near, 0, R.id.listitem_title));
		assertEquals("6.4", row(near, 0, R.id.tvFuelPrice2));
		assertEquals("成都人民南路加油站", row(near, 3, R.id.listitem_title));
	}

	@Test
	public void loggedOutUserPicksAnotherAreaAndSeesItsPrices() throws Exception {
		final NewNearOilStationInfoActivity near = nearList(main(HERE));
		near.findViewById(R.id.tv_city).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AreaSelectDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView areas = (ListView) dialog.findViewById(R.id.station_list);
		areas.performItemClick(null, 1, 0);
		dialog.findViewById(R.id.cancel).performClick(); // labelled 确定
		Backend.waitFor(() -> "6.28".equals(near.tvFuel101Price.getText().toString()));
		assertEquals("四川", ((TextView) near.findViewById(R.id.tv_city)).getText().toString());
	}

	@Test
	public void loggedInUserKeepsTheAccountArea() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewNearOilStationInfoActivity near = nearList(main(HERE));
		TextView city = (TextView) near.findViewById(R.id.tv_city);
		assertNull(city.getCompoundDrawables()[2]);
		city.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof AreaSelectDialog);
		}
	}
}
