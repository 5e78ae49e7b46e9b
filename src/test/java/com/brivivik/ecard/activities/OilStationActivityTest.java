package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilStationListFragment;
import com.brivivik.ecard.fragments.OilStationMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OilStationActivityTest {

	private static Fragment shown(OilStationActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.pager_fragment_container);
	}

	@Test
	public void listsTheStationsAndSwitchesToTheMapAndBack() {
		OilStationActivity activity = Robolectric.buildActivity(OilStationActivity.class).setup().get();
		assertTrue(shown(activity) instanceof OilStationListFragment);
		ListView list = (ListView) activity.findViewById(R.id.lv_station_all);
		assertEquals(3, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.station_name_text);
		assertEquals("重庆南区路加油加气站", name.getText().toString());

		activity.findViewById(R.id.refresh_btn).performClick();
		assertTrue(shown(activity) instanceof OilStationMapFragment);
		activity.findViewById(R.id.refresh_btn).performClick();
		assertTrue(shown(activity) instanceof OilStationListFragment);
	}
}
