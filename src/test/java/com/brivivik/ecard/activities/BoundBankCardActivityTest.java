package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.province.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class BoundBankCardActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	private BoundBankCardActivity bind;

	@Before
	public void open() throws Exception {
		Backend.login(MOBILE, "123456");
		bind = Robolectric.buildActivity(BoundBankCardActivity.class).setup().get();
	}

	/** Taps the field, turns the picker's wheel to the item and confirms; the picker answers the screen. */
	private void pick(int field, Class<? extends Activity> picker, int wheel, int item, int done) {
		bind.findViewById(field).performClick();
		Intent started = shadowOf(bind).getNextStartedActivity();
		assertEquals(picker.getName(), started.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(picker, started).setup().get();
		((WheelView) p.findViewById(wheel)).setCurrentItem(item);
		p.findViewById(done).performClick();
		shadowOf(bind).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	private void type(int id, String text) {
		((EditText) bind.findViewById(id)).setText(text);
	}

	private void fill(String cardNo, String mobile) {
		pick(R.id.tv_pay_area, ProvinceActivity.class, R.id.id_province, 1, R.id.confirm_button);
		pick(R.id.tv_pay_bank_name, CheckBankListActivity.class, R.id.wheelview, 6, R.id.done_button);
		type(R.id.et_pay_account_name, "张三");
		type(R.id.et_pay_id_number, cardNo);
		type(R.id.et_pay_phone_number, mobile);
	}

	private void sendCode(String mobile) throws Exception {
		bind.findViewById(R.id.fb_get_verify_code).performClick();
		Backend.waitFor(() -> server.smsCode(mobile) != null);
		type(R.id.et_oil_card_number, server.smsCode(mobile));
	}

	@Test
	public void bindsTheChosenBankAndTheAccountKeepsIt() throws Exception {
		fill("6222020200112233445", "13900000031");
		assertEquals("四川省    成都市", ((TextView) bind.findViewById(R.id.tv_pay_area)).getText().toString());
		assertEquals("工商银行", ((TextView) bind.findViewById(R.id.tv_pay_bank_name)).getText().toString());
		sendCode("13900000031");
		bind.findViewById(R.id.fb_add_bank_card).performClick();

		Backend.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		Intent done = shadowOf(bind).getNextStartedActivity();
		assertEquals(OrderPaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(4, done.getBundleExtra("type").getInt("orderTpye"));
		// A new login reads the bound card back: "0" is bound.
		ECardApplication.getInstance().logout();
		Backend.login(MOBILE, "123456");
		assertEquals("0", ECardApplication.getInstance().getUserData().bindCardFlag);
		assertEquals("6222020200112233445", ECardApplication.getInstance().getUserData().bindingCardNo);
		assertEquals("工商银行", ECardApplication.getInstance().getUserData().saleBankOpenBank);
	}

	@Test
	public void aWrongCardNumberIsRefused() throws Exception {
		fill("62220", "13900000032");
		sendCode("13900000032");
		bind.findViewById(R.id.fb_add_bank_card).performClick();
		Backend.waitFor(() -> "银行卡号不正确".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void codeNeedsAValidMobile() {
		bind.findViewById(R.id.fb_get_verify_code).performClick();
		assertEquals("请输入绑定手机号码！", ShadowToast.getTextOfLatestToast());
		type(R.id.et_pay_phone_number, "139");
		bind.findViewById(R.id.fb_get_verify_code).performClick();
		assertEquals("手机号码不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindingChecksTheCode() throws Exception {
		fill("6222020200112233445", "13900000033");
		type(R.id.et_oil_card_number, "123456");
		bind.findViewById(R.id.fb_add_bank_card).performClick();
		assertEquals("验证码已失效，请重新获取！", ShadowToast.getTextOfLatestToast());

		sendCode("13900000033");
		type(R.id.et_oil_card_number, "000000");
		bind.findViewById(R.id.fb_add_bank_card).performClick();
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());

		type(R.id.et_pay_phone_number, "13900000034");
		bind.findViewById(R.id.fb_add_bank_card).performClick();
		assertEquals("验证码与手机号码不匹配！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickersLeftWithBackGiveTheirFirstItems() {
		bind.findViewById(R.id.tv_pay_bank_name).performClick();
		Activity banks = Robolectric.buildActivity(CheckBankListActivity.class, shadowOf(bind).getNextStartedActivity())
				.setup().get();
		banks.onBackPressed();
		assertEquals("农业银行", shadowOf(banks).getResultIntent().getStringExtra("bankname"));

		bind.findViewById(R.id.tv_pay_area).performClick();
		Activity area = Robolectric.buildActivity(ProvinceActivity.class, shadowOf(bind).getNextStartedActivity())
				.setup().get();
		area.onBackPressed();
		assertEquals("重庆市", shadowOf(area).getResultIntent().getStringExtra("province"));
		assertEquals("重庆市", shadowOf(area).getResultIntent().getStringExtra("city"));
	}

	@Test
	public void pickingTheAreaAndBankLastEnablesBinding() throws Exception {
		type(R.id.et_pay_account_name, "张三");
		type(R.id.et_pay_id_number, "6222020200112233445");
		type(R.id.et_pay_phone_number, "13900000035");
		sendCode("13900000035");
		assertFalse(bind.findViewById(R.id.fb_add_bank_card).isEnabled());
		pick(R.id.tv_pay_area, ProvinceActivity.class, R.id.id_province, 1, R.id.confirm_button);
		pick(R.id.tv_pay_bank_name, CheckBankListActivity.class, R.id.wheelview, 6, R.id.done_button);
		assertTrue(bind.findViewById(R.id.fb_add_bank_card).isEnabled());
	}
}
