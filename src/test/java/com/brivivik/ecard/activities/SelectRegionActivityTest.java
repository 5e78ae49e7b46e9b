package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectRegionActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Lets the requests of the test answer before the next test starts. */
	@After
	public void drain() throws Exception {
		Backend.drain();
	}

	@Test
	public void returnsTheRegionTapped() throws Exception {
		Intent intent = new Intent(ECardApplication.getInstance(), SelectRegionActivity.class)
				.putExtra("dataRegion", new StationFilter("50", "重庆", true));
		SelectRegionActivity a = Robolectric.buildActivity(SelectRegionActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		Backend.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(2);

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		StationFilter chosen = (StationFilter) shadowOf(a).getResultIntent().getSerializableExtra("dataRegion");
		assertEquals("52", chosen.oilGrade);
		assertEquals("贵州", chosen.city);
	}
}
