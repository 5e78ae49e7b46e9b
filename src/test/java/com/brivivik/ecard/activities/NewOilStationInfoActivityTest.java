package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewOilStationInfoActivityTest extends BackendTest {

	/** Taps a station of the near list and opens its info with the intent the list sends. */
	private static NewOilStationInfoActivity openInfo(NewNearOilStationInfoActivity near, int position) {
		ListView list = (ListView) near.findViewById(R.id.lv_staions);
		list.performItemClick(null, position, 0);
		ShadowActivity.IntentForResult sent = shadowOf(near).getNextStartedActivityForResult();
		assertEquals(10001, sent.requestCode);
		return Robolectric.buildActivity(NewOilStationInfoActivity.class, sent.intent).setup().get();
	}

	private static String text(NewOilStationInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void infoShowsTheStationAndAsksTheMainScreenToNavigate() throws Exception {
		NewNearOilStationInfoActivity near = NewNearOilStationInfoActivityTest
				.nearList(NewNearOilStationInfoActivityTest.main(NewNearOilStationInfoActivityTest.HERE));
		NewOilStationInfoActivity info = openInfo(near, 1);
		assertEquals("桂花园加油站", text(info, R.id.tv_near_station));
		assertEquals("重庆市渝中区桂花园路72号", text(info, R.id.tv_near_address));
		assertEquals("833m", text(info, R.id.tv_near_distance));
		assertEquals("93#汽油 6.40", text(info, R.id.tv_fuel_93));
		assertEquals("97#汽油 6.85", text(info, R.id.tv_fuel_0));
		assertEquals("0#柴油 6.05", text(info, R.id.tv_other_fuel));

		info.findViewById(R.id.bt_near_nav).performClick();
		assertTrue(info.isFinishing());
		shadowOf(near).receiveResult(info.getIntent(), shadowOf(info).getResultCode(),
				shadowOf(info).getResultIntent());
		// The list hands the place on to the main screen and closes.
		assertTrue(near.isFinishing());
		assertEquals(10001, shadowOf(near).getResultCode());
		assertEquals("nav", shadowOf(near).getResultIntent().getStringExtra("isNav"));
		assertEquals(29.558712, shadowOf(near).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
	}

	@Test
	public void backFromTheInfoKeepsTheList() throws Exception {
		NewNearOilStationInfoActivity near = NewNearOilStationInfoActivityTest
				.nearList(NewNearOilStationInfoActivityTest.main(NewNearOilStationInfoActivityTest.HERE));
		NewOilStationInfoActivity info = openInfo(near, 0);
		info.findViewById(R.id.back_button).performClick();
		assertTrue(info.isFinishing());
		shadowOf(near).receiveResult(info.getIntent(), shadowOf(info).getResultCode(),
				shadowOf(info).getResultIntent());
		assertFalse(near.isFinishing());
	}
}
