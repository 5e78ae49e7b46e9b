package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMyInfoActivityTest extends BackendTest {

	/** A main account of the stand-in that only these tests use: 80 L 93#, 10 L 97#, 20 L 0#. */
	private static final String MOBILE = "13800000010";

	@Test
	public void showsTheStoredOilAndItsCostAndOpensTheMenu() throws Exception {
		Backend.login(MOBILE, Backend.DEMO_PASSWORD);
		final NewMyInfoActivity info = Robolectric.buildActivity(NewMyInfoActivity.class).setup().get();
		Backend.waitFor(() -> text(info, R.id.tv_61).length() > 0);

		assertEquals("王芳", text(info, R.id.tv_my_name));
		assertEquals("20.00", text(info, R.id.tv_61));
		assertEquals("116.00", text(info, R.id.tv_63));
		assertEquals("80.00", text(info, R.id.tv_71));
		assertEquals("480.00", text(info, R.id.tv_73));
		assertEquals("64.00", text(info, R.id.tv_83));

		GridView menu = (GridView) info.findViewById(R.id.grid_menu);
		shadowOf(Looper.getMainLooper()).idle();
		menu.getChildAt(3).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
	}

	private static String text(NewMyInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}
}
