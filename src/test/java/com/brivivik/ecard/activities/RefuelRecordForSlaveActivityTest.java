package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefuelRecordForSlaveActivityTest extends BackendTest {

	@Test
	public void aCardNeverUsedAtAPumpShowsTheEmptyPicture() throws Exception {
		SlaveCards.login("9001201501000101");
		final RefuelRecordForSlaveActivity records = Robolectric.buildActivity(RefuelRecordForSlaveActivity.class)
				.setup().get();
		Backend.waitFor(() -> records.findViewById(R.id.empty_record_image).getVisibility() == View.VISIBLE);

		assertEquals("加油记录", ((TextView) records.findViewById(R.id.title_view_name)).getText().toString());
		assertEquals(View.GONE, records.findViewById(R.id.listview_oil_record).getVisibility());
	}
}
