package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ApiRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewWithDrawCashActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	/** The account has a bank card to take the cash, bound as the bank card screen binds it. */
	private static void loginWithBankCard() throws Exception {
		Backend.login(MOBILE, "123456");
		Replies.of(l -> ApiRequests.getInstance().submitBankCard(RuntimeEnvironment.getApplication(), MOBILE,
				"6222020200112233445", "王五", "工商银行", "重庆市", "重庆市", l));
		ECardApplication.getInstance().logout();
		Backend.login(MOBILE, "123456");
	}

	/** Opened from the main screen's drawer, which passes nothing; waits for the cash balance. */
	private static NewWithDrawCashActivity open() throws Exception {
		final NewWithDrawCashActivity w = Robolectric.buildActivity(NewWithDrawCashActivity.class).setup().get();
		Backend.waitFor(() -> balance(w).matches("\\d+\\.\\d\\d"));
		return w;
	}

	private static String balance(NewWithDrawCashActivity w) {
		return ((TextView) w.findViewById(R.id.oanel_oilcard_balance_value)).getText().toString();
	}

	/** Asks to withdraw the amount, confirms the fee and gives the trade password. */
	private static void withdraw(final NewWithDrawCashActivity w, String amount, String password) throws Exception {
		((EditText) w.findViewById(R.id.new_oilcard_withdrawcash_amount_value)).setText(amount);
		w.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn).performClick();
		Backend.waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("PoundageDialog") != null);
		DialogFragment fee = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("PoundageDialog");
		assertEquals("￥2.00", ((TextView) fee.getView().findViewById(R.id.poundage_text_view)).getText().toString());
		fee.getView().findViewById(R.id.poundage_positive_button).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.phoneNum)).setText(password);
		input.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void withdrawsToTheBankCardAndTheBalanceDrops() throws Exception {
		loginWithBankCard();
		final NewWithDrawCashActivity w = open();
		assertEquals("工商银行(6222******3445)",
				((EditText) w.findViewById(R.id.new_oilcard_withdrawcash_card_value)).getText().toString());
		double before = Double.parseDouble(balance(w));
		withdraw(w, "100", "123456");

		Backend.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
		Intent done = shadowOf(w).getNextStartedActivity();
		assertEquals(InvoiceSettlementSuccessActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(2, done.getIntExtra("type", 0));
		assertEquals(before - 102, Double.parseDouble(balance(open())), 0.001);
	}

	@Test
	public void aWrongTradePasswordIsRefused() throws Exception {
		loginWithBankCard();
		NewWithDrawCashActivity w = open();
		withdraw(w, "10", "000000");
		Backend.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The fee dialog is back after the screen turns, and its prompt withdraws from the new screen. */
	@Test
	public void theFeeDialogOutlivesATurnOfTheScreen() throws Exception {
		loginWithBankCard();
		ActivityController<NewWithDrawCashActivity> screen = Robolectric.buildActivity(NewWithDrawCashActivity.class)
				.setup();
		final NewWithDrawCashActivity w = screen.get();
		Backend.waitFor(() -> balance(w).matches("\\d+\\.\\d\\d"));
		((EditText) w.findViewById(R.id.new_oilcard_withdrawcash_amount_value)).setText("10");
		w.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn).performClick();
		Backend.waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("PoundageDialog") != null);

		screen.recreate();
		DialogFragment fee = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PoundageDialog");
		assertEquals("￥2.00", ((TextView) fee.getView().findViewById(R.id.poundage_text_view)).getText().toString());
		fee.getView().findViewById(R.id.poundage_positive_button).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.phoneNum)).setText("000000");
		input.findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theAmountMustBeGivenAndCovered() throws Exception {
		loginWithBankCard();
		NewWithDrawCashActivity w = open();
		w.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

		EditText amount = (EditText) w.findViewById(R.id.new_oilcard_withdrawcash_amount_value);
		amount.setText("100000");
		w.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn).performClick();
		assertEquals("您输入的提现金额已经大于您的现金账户余额,请重新输入!", ShadowToast.getTextOfLatestToast());
		assertEquals("", amount.getText().toString());
	}

	@Test
	public void withoutABankCardItAsksToBindOne() throws Exception {
		Backend.login(Backend.DEMO_MOBILE, Backend.DEMO_PASSWORD);
		NewWithDrawCashActivity w = open();
		((EditText) w.findViewById(R.id.new_oilcard_withdrawcash_amount_value)).setText("10");
		w.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您尚未绑定银行卡，无法进行加油交易。请先绑定一张银联卡作为收款账户。",
				((TextView) ask.findViewById(R.id.message)).getText().toString());
		ask.findViewById(R.id.confirm).performClick();
		assertEquals(BoundBankCardActivity.class.getName(),
				shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}
}
