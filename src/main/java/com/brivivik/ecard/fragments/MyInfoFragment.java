/*
 * Shows the signed-in user's account page: name, card number and type, three oil balances, a fixed
 * eight-entry menu and three service titles. onCreateView inflates the layout and binds the views.
 * onActivityCreated then builds the menu and fills the fixed fields from the application's cached
 * user data. On each onResume, and each time the fragment is shown again, refreshUserInfo starts
 * an account query. Its response, handled under request code 26, updates the balances and the
 * counts shown in menu entries 2 to 4. The logout button opens a confirmation dialog, and a
 * successful response under request code 72 ends the session and broadcasts a switch to tab 1.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.AccountInfoActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.InviteFriendsActivity;
import com.brivivik.ecard.activities.MainActivity;
import com.brivivik.ecard.activities.MyBillSalesActivity;
import com.brivivik.ecard.activities.MyOrderActivity;
import com.brivivik.ecard.activities.OilMassQueryActivity;
import com.brivivik.ecard.activities.RechargeConsumptionRecordsActivity;
import com.brivivik.ecard.activities.RefuelRecordActivity;
import com.brivivik.ecard.activities.ShoppingCartActivity;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoFragment extends FragmentBase implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResponseListener {

	private TextView nameText, cardNumberText, cardTypeText;
	private Button logoutButton;
	private ListView menuList;
	private ContentItemAdapter menuAdapter;
	private TextView hotlineText;
	private TextView ruleText;
	private TextView helpText;
	private TextView oilTotal0Text;
	private TextView oilTotal93Text;
	private TextView oilTotal97Text;

	/**
	 * Holds the account query from the moment it starts until its response is handled under
	 * request code 26. While it is non-null, refreshUserInfo starts no second query.
	 */
	private SessionRequestTask userInfoTask;
	SessionRequestTask logoutTask;

	private LoadingDialogHelper loadingDialog;
	public static int initialTab = 1;

	/**
	 * Maps card type "1" and "2" to their display labels and any other code to an empty string.
	 * cardType must not be null, because equals is called on it.
	 */
	private String cardTypeName(String cardType) {
		if (cardType.equals("1"))
			return "个人卡";
		if (cardType.equals("2"))
			return "企业卡";
		return "";
	}

	/**
	 * Starts an account query only when a user is logged in and no earlier query is still awaiting
	 * its response. The request code 26 branch of onResponse clears the task, which lets the next
	 * refresh through.
	 */
	private void refreshUserInfo() {
		if (!ECardApplication.getInstance().isLoggedIn())
			return;
		if (userInfoTask == null) {
			userInfoTask = ApiRequests.getInstance().queryAccount(getActivity(), ECardApplication
					.getInstance().getUserData().accountId, this);
		}
	}

	/**
	 * Looks up the views of the inflated layout and registers this fragment as click listener for
	 * the logout button and the menu list. It must run before onActivityCreated, which writes into
	 * these views.
	 */
	private void bindViews(View v) {
		nameText = (TextView) v.findViewById(R.id.my_info_username_text);
		cardNumberText = (TextView) v.findViewById(R.id.my_info_user_card_number_text);
		cardTypeText = (TextView) v.findViewById(R.id.my_info_user_card_type_text);
		menuList = (ListView) v.findViewById(R.id.my_info_menu_list);
		logoutButton = (Button) v.findViewById(R.id.my_info_logout_button);
		logoutButton.setOnClickListener(this);

		ruleText = (TextView) v.findViewById(R.id.servcie_rule_title);
		hotlineText = (TextView) v.findViewById(R.id.servcie_hotline_title);
		helpText = (TextView) v.findViewById(R.id.servcie_help_title);

		oilTotal0Text = (TextView) v.findViewById(R.id.my_info_oil_level_text_0);
		oilTotal93Text = (TextView) v.findViewById(R.id.my_info_oil_level_text_93);
		oilTotal97Text = (TextView) v.findViewById(R.id.my_info_oil_level_text_97);

		menuList.setOnItemClickListener(this);
	}

	@Override
	public void onStatusChanged(int status) {
		// A new loading dialog is created on every status change, after hiding the previous one,
		// and onResponse hides whichever one was created last.
		if (loadingDialog != null)
			loadingDialog.setLoading(false);
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int responseCode, String responseString) {
		// Relies on onStatusChanged having run first, since loadingDialog is only created there.
		loadingDialog.setLoading(false);

		switch (requestCode) {
		case 26:
			// The name is rewritten before any parsing and whatever the response code, so it shows
			// even when the balances cannot be read.
			nameText.setText(ECardApplication.getInstance().getUserData().userName);

			// Only a zero response code is parsed. On any other code the balances and counts keep
			// their previous text, and the task is still cleared below.
			if (responseCode == 0) {
				try {
					JSONObject root = new JSONObject(responseString);

					// Each oil total shows the quantity string as received plus quantity times
					// cost price, rounded to two decimals. For example, 40 and a price of 6.5
					// display as 40 and 260.00. A non-numeric value throws NumberFormatException,
					// which is caught below.
					double g0 = Double.parseDouble(root.getString("oilTotalNum0"));
					oilTotal0Text.setText(getString(R.string.oil_level_info1,
							root.getString("oilTotalNum0"),
							String.format("%.2f",
									g0 * Double.parseDouble(root.getString("costPrice0")))));

					double g93 = Double.parseDouble(root.getString("oilTotalNum93"));
					oilTotal93Text.setText(getString(R.string.oil_level_info1,
							root.getString("oilTotalNum93"),
							String.format("%.2f",
									g93 * Double.parseDouble(root.getString("costPrice93")))));

					double g97 = Double.parseDouble(root.getString("oilTotalNum97"));
					oilTotal97Text.setText(getString(R.string.oil_level_info1,
							root.getString("oilTotalNum97"),
							String.format("%.2f",
									g97 * Double.parseDouble(root.getString("costPrice97")))));

					// The adapter exists only after onActivityCreated. Entries 2, 3 and 4 (cart,
					// orders, bills) get their counts in parentheses, so an orderNum of 3 shows as
					// "(3)".
					if (menuAdapter != null) {
						final KeyValuePair menuItem5 = menuAdapter.getItem(3);
						final KeyValuePair menuItem6 = menuAdapter.getItem(4);
						menuItem5.value = "(" + root.getString("orderNum") + ")";
						menuItem6.value = "(" + root.getString("sailBillNum") + ")";
						menuAdapter.getItem(2).value = "("
								+ root.getString("shoppingCarCount") + ")";
						menuAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// Cleared after every response to this request, success or not, so the next onResume
			// or show starts a fresh query.
			userInfoTask = null;
			break;
		case 72:
			// On success the application session is ended and a broadcast with the home page
			// action and TabIndex 1 is sent. Otherwise the raw response text is shown as a toast.
			if (responseCode == 0) {
				((ECardApplication) getActivity().getApplication()).logout();
				Intent in = new Intent(MainActivity.HOME_PAGE_ACTION);
				in.putExtra("TabIndex", 1);
				getActivity().sendBroadcast(in);
			} else {
				ToastUtils.show(getActivity(), responseString);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The menu order must match the positions in onItemClick and the indexes 2 to 4 updated in
		// onResponse. Inserting an entry shifts both.
		menuAdapter = new ContentItemAdapter(getActivity());
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text1), "",
				R.drawable.menu_account_info_icon));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text2), "",
				R.drawable.ic_my_info_points));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text3), "",
				R.drawable.menu_shopping_cart_icon));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text4), "",
				R.drawable.menu_orders_icon));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text5), "",
				R.drawable.menu_bills_sales_icon));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text6), "",
				R.drawable.ic_recharge_consumption_records));
		menuAdapter.add(new KeyValuePair("加油站加油记录", "", R.drawable.menu_refueling_record_icon));
		menuAdapter.add(new KeyValuePair(getActivity().getString(R.string.menu_item_text7), "",
				R.drawable.menu_invite_friends_icon));
		menuList.setAdapter(menuAdapter);
		final int count = menuAdapter.getCount();
		// The list height is set to entry count times item height plus divider height. For
		// example, 8 entries with 48 px items and 1 px dividers give 8 × 49 = 392 px.
		menuList.getLayoutParams().height = count
				* (getResources().getDimensionPixelOffset(R.dimen.content_menu_item_height) + getResources()
						.getDimensionPixelOffset(R.dimen.list_divider_height));

		// Card number and type come from the cached user data and are set only here. The name is
		// also rewritten on each account response.
		cardNumberText.setText(getString(R.string.card_number_info, ECardApplication.getInstance()
				.getUserData().accountId));
		cardTypeText.setText(cardTypeName(ECardApplication.getInstance().getUserData().cardType));
		nameText.setText(ECardApplication.getInstance().getUserData().userName);

		ruleText.setText(CommonUtil.getOilCategoryName("103"));
		hotlineText.setText(CommonUtil.getOilCategoryName("101"));
		helpText.setText(CommonUtil.getOilCategoryName("102"));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_info_logout_button:
			FragmentActivity activity = getActivity();
			// Logout needs confirmation first. The dialog's confirm listener receives this
			// fragment twice and the activity.
			MessageDialog2 messageDialog = new MessageDialog2(getActivity(), getString(R.string.notice),
					getString(R.string.logout_confirm_text3));
			messageDialog.setConfirmListener(new MyInfoClickListener(this, activity, this));
			messageDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.my_info_layout, container, false);
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any account query or logout request still pending, and hides the dialog so it
		// does not outlive the fragment.
		if (userInfoTask != null && !userInfoTask.isCancelled())
			userInfoTask.cancel(true);
		if (logoutTask != null && !logoutTask.isCancelled())
			logoutTask.cancel(true);
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Showing the fragment again re-queries the account data, as onResume does.
		if (!hidden)
			refreshUserInfo();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent;
		// Positions follow the entry order built in onActivityCreated; any other position does
		// nothing.
		switch (position) {
			case 0:
				intent = new Intent(getActivity(), AccountInfoActivity.class);
				getActivity().startActivity(intent);
				break;
			case 1:
				intent = new Intent(getActivity(), OilMassQueryActivity.class);
				getActivity().startActivity(intent);
				break;
			case 2:
				intent = new Intent(getActivity(), ShoppingCartActivity.class);
				getActivity().startActivity(intent);
				break;
			case 3:
				intent = new Intent(getActivity(), MyOrderActivity.class);
				getActivity().startActivity(intent);
				break;
			case 4:
				intent = new Intent(getActivity(), MyBillSalesActivity.class);
				getActivity().startActivity(intent);
				break;
			case 5:
				intent = new Intent(getActivity(),
						RechargeConsumptionRecordsActivity.class);
				getActivity().startActivity(intent);
				break;

			case 6:
				intent = new Intent(getActivity(), RefuelRecordActivity.class);
				getActivity().startActivity(intent);
				break;
			case 7:
				intent = new Intent(getActivity(), InviteFriendsActivity.class);
				getActivity().startActivity(intent);
				break;

			 default:
				 break;
		}
	}

	@Override
	public void onResume() {
		// Queries on every resume. refreshUserInfo drops the call when no user is logged in or a
		// query is still pending.
		refreshUserInfo();

		super.onResume();
	}
}
