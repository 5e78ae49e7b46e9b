package com.brivivik.ecard.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.Backend;
import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/**
 * Test steps on the storage and selling screens (OnlineStorageOilFragment) that several jobs start
 * from: picking an amount of oil, ordering it, selling it.
 */
final class OilSteps {

	/** Rows of the oil list: 93#, 97#, 0#. */
	static final int OIL_93 = 0;
	static final int OIL_97 = 1;
	static final int OIL_0 = 2;

	private OilSteps() {
	}

	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Picks the default 100 litres of one oil in the amount screen and waits for the discount reply. */
	static OnlineStorageOilFragment pick(OnlineStorageOilActivity storage, int oil) throws Exception {
		OnlineStorageOilFragment fragment = fragment(storage, OnlineStorageOilFragment.class);
		final TextView total = (TextView) fragment.getView().findViewById(R.id.receive_number);
		((ListView) fragment.getView().findViewById(R.id.list_item)).performItemClick(null, oil, oil);
		ShadowActivity.IntentForResult pick = shadowOf(storage).getNextStartedActivityForResult();
		SelectOilCategoryActivity select = Robolectric.buildActivity(SelectOilCategoryActivity.class, pick.intent)
				.setup().get();
		select.findViewById(R.id.confirmButton).performClick();
		shadowOf(storage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		shadowOf(storage).clearNextStartedActivities();
		Backend.waitFor(() -> !"￥0.00".equals(total.getText().toString()));
		return fragment;
	}

	/** Orders 100 litres of one oil on the storage screen; gives the payment screen's intent. */
	static Intent order(int oil) throws Exception {
		final OnlineStorageOilActivity storage = Robolectric.buildActivity(OnlineStorageOilActivity.class).setup().get();
		pick(storage, oil).getView().findViewById(R.id.shopping_confirm).performClick();
		return nextStarted(storage);
	}

	/** Sells litres (at most 100) of one oil with the trade password given; gives the sell screen. */
	static OnlineSellOilActivity sell(int oil, int litres, String tradePassword) throws Exception {
		OnlineSellOilActivity sell = Robolectric.buildActivity(OnlineSellOilActivity.class).setup().get();
		OnlineStorageOilFragment fragment = fragment(sell, OnlineStorageOilFragment.class);
		final TextView rule = (TextView) fragment.getView().findViewById(R.id.consumption_illustration);
		// The stored amounts come before the rule text.
		Backend.waitFor(() -> rule.getText().length() > 0);
		((ListView) fragment.getView().findViewById(R.id.list_item)).performItemClick(null, oil, oil);
		Dialog amount = ShadowDialog.getLatestDialog();
		// The amount dialog starts at 100.
		for (int i = 100; i > litres; i--) {
			amount.findViewById(R.id.decrement).performClick();
		}
		amount.findViewById(R.id.ok).performClick();
		fragment.getView().findViewById(R.id.shopping_confirm).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.phoneNum)).setText(tradePassword);
		password.findViewById(R.id.confirm).performClick();
		return sell;
	}
	/** The next activity started, once it is; the record of started activities is then cleared. */
	static Intent nextStarted(final Activity activity) throws Exception {
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).clearNextStartedActivities();
		return next;
	}
}
