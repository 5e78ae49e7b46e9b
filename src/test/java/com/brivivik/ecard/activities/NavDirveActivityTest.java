package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavDirveActivityTest extends BackendTest {

	/** From the main screen at a position: 附近油站, then the 导航 button of the first station; the list answers the main screen. */
	private static NewMainActivity navigateToNearest(String location) throws Exception {
		NewMainActivity main = NewNearOilStationInfoActivityTest.main(location);
		NewNearOilStationInfoActivity near = NewNearOilStationInfoActivityTest.nearList(main);
		ListView list = (ListView) near.findViewById(R.id.lv_staions);
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnSubmitOilAddress).performClick();
		assertTrue(near.isFinishing());
		shadowOf(main).receiveResult(near.getIntent(), shadowOf(near).getResultCode(),
				shadowOf(near).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void navigationToTheChosenStationStarts() throws Exception {
		NewMainActivity main = navigateToNearest(NewNearOilStationInfoActivityTest.HERE);
		Intent route = shadowOf(main).getNextStartedActivity();
		assertEquals(NavDirveActivity.class.getName(), route.getComponent().getClassName());
		NaviLatLng end = route.getParcelableExtra("endLatlng");
		assertEquals(29.550952, end.getLatitude(), 1e-9);
		assertEquals(106.548387, end.getLongitude(), 1e-9);

		ActivityController<NavDirveActivity> controller = Robolectric.buildActivity(NavDirveActivity.class, route).setup();
		NavDirveActivity nav = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AMapNavi.getInstance(nav).isNavigating());

		// Leaving the screen stops the navigation; coming back starts it again.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AMapNavi.getInstance(nav).isNavigating());
	}

	@Test
	public void noRouteIsPlannedAtTheStationItself() throws Exception {
		NewMainActivity main = navigateToNearest("29.5510,106.5484");
		assertEquals("已经在目的地附近，路径规划失败!", ShadowToast.getTextOfLatestToast());
		// The last screen the main screen opened is still the near list.
		assertEquals(NewNearOilStationInfoActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
