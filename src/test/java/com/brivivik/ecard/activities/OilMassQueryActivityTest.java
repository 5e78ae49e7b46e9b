package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.MessageDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OilMassQueryActivityTest extends BackendTest {

	/** Logs in (which stores the day's prices) and opens the screen as the my-info menu does. */
	private static OilMassQueryActivity open() throws Exception {
		// The second seeded account: no other job test changes its oil.
		Backend.login("13800000010", "123456");
		Backend.waitFor(() -> PreferenceStore.getOilPrice().length() > 0);
		return Robolectric.buildActivity(OilMassQueryActivity.class).setup().get();
	}

	private static String cell(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheAccountsOilWithItsValueAndGain() throws Exception {
		OilMassQueryActivity mass = open();
		assertEquals("13800000010", ((TextView) mass.findViewById(R.id.adapterTextViewTitle)).getText().toString());
		final ListView list = (ListView) mass.findViewById(R.id.frmOilPriceList);
		// Row 0 is the header; then 0#, 93# and 97#.
		Backend.waitFor(() -> "20.00".equals(cell(list, 1, R.id.mass_station_text)));
		assertEquals("0#柴油", cell(list, 1, R.id.mass_date_text));
		assertEquals("+2.00", cell(list, 1, R.id.mass_gain_text));
		assertEquals("118.00", cell(list, 1, R.id.total_text));
		assertEquals("93#汽油", cell(list, 2, R.id.mass_date_text));
		assertEquals("80.00", cell(list, 2, R.id.mass_station_text));
		assertEquals("+16.80", cell(list, 2, R.id.mass_gain_text));
		assertEquals("97#汽油", cell(list, 3, R.id.mass_date_text));
		assertEquals("10.00", cell(list, 3, R.id.mass_station_text));
	}

	@Test
	public void sellingWithoutABankCardAsksToBindOne() throws Exception {
		OilMassQueryActivity mass = open();
		mass.findViewById(R.id.buttonOilStatementCash).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MessageDialog2 && dialog.isShowing());
		assertEquals("您尚未绑定银行卡，无法进行加油交易。请先绑定一张银联卡作为收款账户。",
				((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertNull(shadowOf(mass).getNextStartedActivity());
	}
}
