package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.content.StationFilter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Buying cards without an account: the mobile that gets the cards is checked with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OilCardBuyActivityTest extends BackendTest {

	private OilCardBuyActivity buy;

	/** Opened as the card list opens it, for the 93# card of 100 litres. */
	@Before
	public void openForTheFirstCard() {
		ECardApplication.getInstance().setCity(new StationFilter("50", "重庆", false));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilCardBuyActivity.class);
		intent.putExtra("oil_categroy", "101");
		intent.putExtra("oil_mass", 100L);
		intent.putExtra("oil_price", 6.21);
		intent.putExtra("moneyDiscount", 10.0);
		buy = Robolectric.buildActivity(OilCardBuyActivity.class, intent).setup().get();
	}

	private void type(int id, String text) {
		((EditText) buy.findViewById(id)).setText(text);
	}

	private void submit() {
		assertTrue(buy.findViewById(R.id.fragment_buyoil_card_submitButton).isEnabled());
		buy.findViewById(R.id.fragment_buyoil_card_submitButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
	}

	@Test
	public void codeSentToTheMobileBuysTheCardsForIt() throws Exception {
		type(R.id.fragment_buyoil_bindphone, "13900000011");
		buy.findViewById(R.id.fragment_buyoil_bindphone_getcode).performClick();
		Backend.waitFor(() -> server.smsCode("13900000011") != null);
		type(R.id.fragment_buyoil_bindphone_code, server.smsCode("13900000011"));
		submit();

		Backend.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		OrderInfo order = shadowOf(buy).getNextStartedActivity().getParcelableExtra("keystorageorderinfo");
		assertTrue(order.orderId.startsWith("D"));
		assertEquals(611.0, order.totalAmount, 0.001);
	}

	@Test
	public void codeNeedsAValidMobile() {
		buy.findViewById(R.id.fragment_buyoil_bindphone_getcode).performClick();
		assertEquals("请输入绑定手机号码！", ShadowToast.getTextOfLatestToast());
		type(R.id.fragment_buyoil_bindphone, "1390000");
		buy.findViewById(R.id.fragment_buyoil_bindphone_getcode).performClick();
		assertEquals("手机号码不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitWithoutASentCodeSaysItExpired() {
		assertFalse(buy.findViewById(R.id.fragment_buyoil_card_submitButton).isEnabled());
		type(R.id.fragment_buyoil_bindphone, "13900000012");
		type(R.id.fragment_buyoil_bindphone_code, "123456");
		submit();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void codeMustMatchTheMobileItWasSentTo() throws Exception {
		type(R.id.fragment_buyoil_bindphone, "13900000013");
		buy.findViewById(R.id.fragment_buyoil_bindphone_getcode).performClick();
		Backend.waitFor(() -> server.smsCode("13900000013") != null);
		type(R.id.fragment_buyoil_bindphone_code, "000000");
		submit();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());

		type(R.id.fragment_buyoil_bindphone, "13900000014");
		type(R.id.fragment_buyoil_bindphone_code, server.smsCode("13900000013"));
		submit();
		assertEquals("验证码与手机号码不匹配！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void atMostTenCardsAndTheDiscountCountsPerCard() {
		for (int i = 0; i < 11; i++) {
			buy.findViewById(R.id.fragment_buyoil_card_plusButton).performClick();
		}
		assertEquals("10", ((TextView) buy.findViewById(R.id.fragment_buyoil_card_count)).getText().toString());
		assertEquals("￥6210.00", ((TextView) buy.findViewById(R.id.fragment_buyoil_total)).getText().toString());
		assertEquals("￥100.00", ((TextView) buy.findViewById(R.id.fragment_buyoil_card_discountprice)).getText().toString());
	}

	@Test
	public void aCodeLastsTwoMinutes() throws Exception {
		type(R.id.fragment_buyoil_bindphone, "13900000015");
		buy.findViewById(R.id.fragment_buyoil_bindphone_getcode).performClick();
		// The reply's toast comes through the main looper, after the countdown's first tick.
		Backend.waitFor(() -> "验证码已发送至您手机，请注意查收。".equals(ShadowToast.getTextOfLatestToast()));
		type(R.id.fragment_buyoil_bindphone_code, server.smsCode("13900000015"));
		String left = ((TextView) buy.findViewById(R.id.fragment_buyoil_bindphone_getcode)).getText().toString();
		assertTrue(left, left.matches("11\\d 秒"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals("重新获取", ((TextView) buy.findViewById(R.id.fragment_buyoil_bindphone_getcode)).getText().toString());
		submit();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());
	}
}
