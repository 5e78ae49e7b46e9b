package com.brivivik.ecard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.BackendTest;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.MessageDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.CryptoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharging the account from a fuel card: the card's content first, then its oil into the account. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends BackendTest {

	/** The seeded account of the card and money jobs. */
	private static final String MOBILE = "13800000001";

	private RechargeActivity recharge;

	@Before
	public void open() throws Exception {
		Backend.login(MOBILE, "123456");
		recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
	}

	private void enterCard(String cardNo, String password) {
		((EditText) recharge.findViewById(R.id.accountText)).setText(cardNo);
		((EditText) recharge.findViewById(R.id.payText)).setText(password);
	}

	private String text(int id) {
		return ((TextView) recharge.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCardAndPutsItsOilIntoTheAccount() throws Exception {
		assertEquals(MOBILE, text(R.id.cardNo));
		enterCard("9001201501000001", "135790");
		recharge.findViewById(R.id.rechargeButton).performClick();
		Backend.waitFor(() -> recharge.findViewById(R.id.rechargeFirst).getVisibility() == View.VISIBLE);
		assertEquals("93#汽油", text(R.id.textView1));
		assertEquals("100.00", text(R.id.textView2));
		assertEquals("6.11", text(R.id.textView3));

		recharge.findViewById(R.id.buttonSubmit).performClick();
		Backend.waitFor(() -> recharge.isFinishing());
		assertEquals("充值成功，100.00升93#汽油已存入您的账户", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongCardPasswordIsRefused() throws Exception {
		enterCard("9001201501000001", "111111");
		recharge.findViewById(R.id.rechargeButton).performClick();
		Backend.waitFor(() -> "卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, recharge.findViewById(R.id.rechargeFirst).getVisibility());
	}

	@Test
	public void bothCardFieldsAreNeeded() {
		assertFalse(recharge.findViewById(R.id.buttonSubmit).isEnabled());
		((EditText) recharge.findViewById(R.id.accountText)).setText("9001201501000001");
		assertFalse(recharge.findViewById(R.id.buttonSubmit).isEnabled());
		((EditText) recharge.findViewById(R.id.payText)).setText("135790");
		assertTrue(recharge.findViewById(R.id.buttonSubmit).isEnabled());
	}

	@Test
	public void anAccountWithoutItsRealNameIsSentToGiveIt() throws Exception {
		ECardApplication.getInstance().logout();
		Replies.of(l -> ApiRequests.getInstance().register(RuntimeEnvironment.getApplication(), "13900000041", "50",
				CryptoHelper.getInstance().encrypt("123456"), l));
		Backend.login("13900000041", "123456");
		recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		enterCard("9001201501000001", "135790");
		recharge.findViewById(R.id.buttonSubmit).performClick();

		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("充值需先完成实名认证，是否现在去认证？", ((TextView) ask.findViewById(R.id.text)).getText().toString());
		ask.findViewById(R.id.confirm).performClick();
		assertEquals(RealNameRegisterActivity.class.getName(),
				shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
	}
}
