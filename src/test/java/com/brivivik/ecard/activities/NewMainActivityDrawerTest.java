package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.PageTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer menu of the main screen (MainDrawerListener). */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityDrawerTest extends BackendTest {

	@Test
	public void drawerItemOpensItsScreen() {
		Intent next = choose(main(), 6);
		assertEquals(NewCustomServiceCenterActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutLoginRefuelRecordsAskForLoginFirst() {
		Intent next = choose(main(), 3);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PageTarget.RefuelRecordActivity, next.getSerializableExtra("enum"));
	}

	@Test
	public void theSlavesAccountItemOpensTheSlaveInfoWithItsOil() throws Exception {
		SlaveCards.login("9001201501000101");
		Intent next = choose(main(), 0);
		assertEquals(NewSlaveInfoActivity.class.getName(), next.getComponent().getClassName());

		final NewSlaveInfoActivity info = Robolectric.buildActivity(NewSlaveInfoActivity.class, next).setup().get();
		final TextView oil93 = (TextView) info.findViewById(R.id.oil_total_93);
		Backend.waitFor(() -> oil93.getText().length() > 0);
		assertEquals("100.00升", oil93.getText().toString());
	}

	@Test
	public void aSlaveCannotOpenMyInfo() throws Exception {
		SlaveCards.login("9001201501000101");
		NewMainActivity main = main();
		ShadowToast.reset();
		assertEquals(null, choose(main, 4));
		assertEquals("集团用户不能操作该选项", ShadowToast.getTextOfLatestToast());
	}

	private static NewMainActivity main() {
		return Robolectric.buildActivity(NewMainActivity.class).setup().get();
	}

	/** Opens the drawer, taps the item and lets the drawer close: the listener acts on close. */
	private static Intent choose(NewMainActivity main, int position) {
		shadowOf(main).clearNextStartedActivities();
		main.drawerLayout.openDrawer(GravityCompat.START);
		slide(main);
		shadowOf((ListView) main.findViewById(R.id.drawer_list)).performItemClick(position);
		slide(main);
		return shadowOf(main).getNextStartedActivity();
	}

	/** The drawer moves on each drawn frame (computeScroll), which Robolectric does not draw. */
	private static void slide(NewMainActivity main) {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			main.drawerLayout.computeScroll();
		}
	}
}
