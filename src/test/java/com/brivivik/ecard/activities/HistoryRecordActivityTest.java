package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	@Test
	public void showsTheStorageScreenWithTodaysPricesOfTheArea() throws Exception {
		Backend.login(MOBILE, "123456");
		final HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
		final TextView oil93 = (TextView) history.findViewById(R.id.value_oil93);
		Backend.waitFor(() -> "6.21".equals(oil93.getText().toString()));
		assertEquals("储油", ((TextView) history.findViewById(R.id.mode_text)).getText().toString());
		assertEquals("重庆", ((TextView) history.findViewById(R.id.edit_region)).getText().toString());
		assertEquals("5.90", ((TextView) history.findViewById(R.id.value_oil0)).getText().toString());
	}
}
