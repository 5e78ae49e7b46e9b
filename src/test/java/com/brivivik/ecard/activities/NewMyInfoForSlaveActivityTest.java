package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewMyInfoForSlaveActivityTest extends BackendTest {

	@Test
	public void slaveLoginOpensItsInfoWithTheCardsOilAndTrappedRecord() throws Exception {
		SlaveCards.login("9001201501000101");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewMyInfoForSlaveActivity.class.getName(), next.getComponent().getClassName());

		final NewMyInfoForSlaveActivity info = Robolectric.buildActivity(NewMyInfoForSlaveActivity.class, next)
				.setup().get();
		final TextView oil93 = (TextView) info.findViewById(R.id.oil_93);
		Backend.waitFor(() -> oil93.getText().length() > 0);
		assertEquals("100.00升", oil93.getText().toString());
		assertEquals("0.00升", ((TextView) info.findViewById(R.id.oil_0)).getText().toString());
		assertEquals(SlaveCards.OWNER, ((TextView) info.findViewById(R.id.root_name)).getText().toString());

		ListView menu = (ListView) info.findViewById(R.id.menu_list);
		shadowOf(menu).performItemClick(2);
		Intent trapped = shadowOf(info).getNextStartedActivity();
		assertEquals(TrappedFuelForSlaveActivity.class.getName(), trapped.getComponent().getClassName());
		final TrappedFuelForSlaveActivity records = Robolectric.buildActivity(TrappedFuelForSlaveActivity.class,
				trapped).setup().get();
		final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) records
				.findViewById(R.id.listview_oil_record)).getRefreshableView();
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// Position 0 is the list's refresh header.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("93汽油", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
		assertEquals("100.00", ((TextView) row.findViewById(R.id.value_text)).getText().toString());
	}

	@Test
	public void logoutEndsTheSlavesSession() throws Exception {
		SlaveCards.login("9001201501000101");
		NewMyInfoForSlaveActivity info = Robolectric.buildActivity(NewMyInfoForSlaveActivity.class).setup().get();
		info.findViewById(R.id.logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		Backend.waitFor(() -> !ECardApplication.getInstance().isLoggedIn());
	}
}
