package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineSellOilActivityTest extends BackendTest {

	@Test
	public void aSaleIsCutToTheOilStored() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		OnlineSellOilActivity sell = Robolectric.buildActivity(OnlineSellOilActivity.class).setup().get();
		OnlineStorageOilFragment fragment = OilSteps.fragment(sell, OnlineStorageOilFragment.class);
		final TextView rule = (TextView) fragment.getView().findViewById(R.id.consumption_illustration);
		Backend.waitFor(() -> rule.getText().length() > 0);

		// The account holds no 97#.
		((ListView) fragment.getView().findViewById(R.id.list_item)).performItemClick(null, OilSteps.OIL_97, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

		assertEquals("您的账户中没有这么多油！", ShadowToast.getTextOfLatestToast());
		assertEquals("￥0.00", ((TextView) fragment.getView().findViewById(R.id.receive_number)).getText().toString());
		assertFalse(fragment.getView().findViewById(R.id.shopping_confirm).isEnabled());
	}

	@Test
	public void aWrongTradePasswordIsRefused() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		ShadowToast.reset();
		OnlineSellOilActivity sell = OilSteps.sell(OilSteps.OIL_93, 10, "654321");

		Backend.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(sell).getNextStartedActivity());
	}
}
