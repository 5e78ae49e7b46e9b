package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLineOilActivityTest extends BackendTest {

	/** The main screen finds its near stations from this position (菜园坝加油站 is the nearest). */
	@Before
	public void placeTheDevice() {
		System.setProperty("ecard.location", "29.553,106.55");
	}

	@After
	public void forgetThePlace() {
		System.clearProperty("ecard.location");
	}

	@Test
	public void paysAtThePumpAndShowsThatTheReplyIsNotSigned() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewLineOilActivity lineOil = openFromMain();
		assertEquals("欢迎来到菜园坝加油站", ((TextView) lineOil.findViewById(R.id.textViewLSName)).getText().toString());
		assertEquals("菜袁路65", ((TextView) lineOil.findViewById(R.id.textViewLSInfo)).getText().toString());

		fill(lineOil, R.id.radio_oil00, "渝A12345", "3", "20");
		pay(lineOil, Backend.DEMO_PASSWORD);

		// The pump took the order; its reply carries no signature the app's key can check.
		Backend.waitFor(() -> "验签错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(lineOil).getNextStartedActivity());
	}

	@Test
	public void eachMissingFieldIsAskedFor() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewLineOilActivity lineOil = openFromMain();

		assertEquals("请选择油号", tapPay(lineOil));
		fill(lineOil, R.id.radio_oil93, "", "", "");
		assertEquals("请输入车牌号", tapPay(lineOil));
		fill(lineOil, R.id.radio_oil93, "渝A12345", "", "");
		assertEquals("请输入油枪号", tapPay(lineOil));
		fill(lineOil, R.id.radio_oil93, "渝A12345", "3", "");
		assertEquals("请输入加油升数", tapPay(lineOil));
	}

	@Test
	public void aWrongTradePasswordIsRefusedAtThePump() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewLineOilActivity lineOil = openFromMain();

		fill(lineOil, R.id.radio_oil00, "渝A12345", "3", "20");
		pay(lineOil, "654321");

		Backend.waitFor(() -> "交易失败(交易密码错误)".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The main screen's line-oil button, then "去加油" in its station dialog. */
	private static NewLineOilActivity openFromMain() throws Exception {
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		final TextView near = (TextView) main.findViewById(R.id.tv_near_station);
		Backend.waitFor(() -> near.getText().toString().startsWith("附近加油站"));
		main.findViewById(R.id.rv_line_oil).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		NewLineOilActivity lineOil = Robolectric
				.buildActivity(NewLineOilActivity.class, OilSteps.nextStarted(main)).setup().get();
		// A first start opens the guide to the station map over it.
		assertEquals(NewAddOilGuideMapActivity.class.getName(),
				OilSteps.nextStarted(lineOil).getComponent().getClassName());
		return lineOil;
	}

	private static void fill(NewLineOilActivity lineOil, int oil, String plate, String gun, String litres) {
		lineOil.findViewById(oil).performClick();
		((EditText) lineOil.findViewById(R.id.editText1)).setText(plate);
		((EditText) lineOil.findViewById(R.id.editText7)).setText(gun);
		((EditText) lineOil.findViewById(R.id.et_amount)).setText(litres);
	}

	private static String tapPay(NewLineOilActivity lineOil) {
		ShadowToast.reset();
		lineOil.findViewById(R.id.buttonIcPay).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void pay(NewLineOilActivity lineOil, String tradePassword) {
		lineOil.findViewById(R.id.buttonIcPay).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.phoneNum)).setText(tradePassword);
		ShadowToast.reset();
		password.findViewById(R.id.confirm).performClick();
	}
}
