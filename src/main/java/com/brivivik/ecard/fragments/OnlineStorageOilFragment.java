/*
 * Runs a fuel screen in one of two modes, chosen by the "fromType" argument: storage mode, where
 * the user picks fuel volumes, gets discounts and places a storage order or cart entry, and sale
 * mode, where the user enters quantities, picks a company from a spinner and pays. Three fuel rows
 * with codes 101, 102 and 103 are kept in oilItems, with a matching list of discount entries.
 * Prices come from a same-day cache in PreferenceStore or from queryAreaRecords. Every network
 * result returns through onResponse, keyed by an integer type, which updates the shared fields,
 * recomputes totals or opens the next activity. onCreate builds the lists, onCreateView runs
 * initViews, onActivityCreated attaches the adapter, onResume loads prices, and onDestroy cancels
 * pending requests.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.InvoiceSettlementActivity;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.MyBillSalesActivity;
import com.brivivik.ecard.activities.OrderPaymentActivity;
import com.brivivik.ecard.activities.SelectOilCategoryActivity;
import com.brivivik.ecard.content.OilCompany;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.content.TransactionInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AmountDialog;
import com.brivivik.ecard.dialog.InputDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.requestdata.CartRequest;
import com.brivivik.ecard.requestdata.OilItem;
import com.brivivik.ecard.requestdata.OilOrderRequest;
import com.brivivik.ecard.requestdata.OilSettlementItem;
import com.brivivik.ecard.requestdata.OrderRequest;
import com.brivivik.ecard.requestdata.SailOrderRequest;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线储油
 */
public class OnlineStorageOilFragment extends FragmentBase implements
		View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {

	/**
	 * Value of mode that selects the storage layout; any other "fromType" value gives the sale
	 * layout.
	 */
	private static final int MODE_STORAGE = 1;

	/**
	 * Created lazily by onStatusChanged, hidden at the end of onResponse, and released in
	 * onDestroy.
	 */
	private LoadingDialogHelper progressDialog;

	/**
	 * Overwritten from the fragment arguments in onCreate, which runs before initViews, so the
	 * layout branch always sees the final mode.
	 */
	private int mode = MODE_STORAGE;// 缺省为储油模式
	private TextView regionText;
	// 价格
	private TextView oil93Label;
	/**
	 * applyOilData writes to the label and value pair for code 101 (oil93*), for code 102
	 * (oil97*), and for any other code (oil0*).
	 */
	private TextView oil97Label;
	private TextView oil0Label;
	private TextView oil93Value;
	private TextView oil97Value;
	private TextView oil0Value;
	private ListView oilListView;// 油项
	/**
	 * Shows the formatted total of price times volume over all rows.
	 */
	TextView totalText;//合计
	/**
	 * In storage mode this starts as the stored amount, but refreshTotals later reuses it to show
	 * the summed discount.
	 */
	private TextView balanceText;//账户余额
	/**
	 * Shows total minus summed discount, formatted to two decimals.
	 */
	private TextView differenceText;

	private FButton confirmButton;
	private FButton storeButton;

	/**
	 * In sale mode this shows the consumption rule text taken from the "consumptionRuleWords"
	 * field of a type 59 response.
	 */
	private TextView ruleText;

	/**
	 * Its oilGrade is the area code used both for price queries and for checking whether cached
	 * prices still apply.
	 */
	private StationFilter region;

	/**
	 * The request handles are kept only so onDestroy can cancel any that are still running.
	 */
	private SessionRequestTask balanceRequest;
	private SessionRequestTask priceRequest;
	private SessionRequestTask storageRequest;
	SessionRequestTask payRequest;

	private SessionRequestTask oilTotalRequest;

	/**
	 * Holds the cart submission sent after a volume is picked in SelectOilCategoryActivity.
	 */
	private SessionRequestTask categoryRequest;

	/**
	 * 油项列表
	 */
	ArrayList<OilData> oilItems;

	/**
	 * 优惠项目
	 */
	private ArrayList discountItems;

	/**
	 * Built during the sale payment click, with one "code&volume&price&amount&" string per row of
	 * positive volume, and sent to InvoiceSettlementActivity as "oilList".
	 */
	private ArrayList oilSummaryList;

	// 总价
	float totalAmount = 0;

	/**
	 * Row index returned by SelectOilCategoryActivity; refreshTotals applies or clears the volume
	 * on this row.
	 */
	private int selectedPosition;

	/**
	 * Code of the row last sent to the cart; the discount response and refreshTotals use it to
	 * find the discount entry to change.
	 */
	private String selectedOilCode;

	/**
	 * Volume picked for the selected row; it is copied into the row only when the discount
	 * response succeeds.
	 */
	private double selectedOilAmount;

	/**
	 * Set by the type 51 response; false makes refreshTotals zero the selected row's volume and
	 * its discount.
	 */
	private boolean discountApplied = false;

	// 账户内资金
	private double storedAmount = 0;

	/**
	 * Created in onActivityCreated, once initViews has supplied oilListView.
	 */
	private OilAdapter oilAdapter;

	/**
	 * Only found and set up in sale mode; it stays null in storage mode.
	 */
	Spinner categorySpinner;
	InputDialog confirmDialog;
	String categoryCode;
	String categoryName;

	/**
	 * Rebuilt from the type 26 response, with one entry for each total field that is present.
	 */
	ArrayList<OilTotal> oilTotals;
	/**
	 * In sale mode this value alone decides whether the buttons are enabled, and it is sent as
	 * accountAmount.
	 */
	double saleAmount = 0;

	/**
	 * Sale order built on the pay click and held in this field instead of being sent there.
	 */
	SailOrderRequest orderRequest;
	AmountDialog quantityDialog;

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		// Created here rather than in onCreate; it must exist before any type 26 response calls
		// clear on it.
		oilTotals = new ArrayList();

		regionText = (TextView) view.findViewById(R.id.edit_region);

		// A logged-in user gets no drop-down arrow on the region text, and anyone else sees the
		// drop_down icon on its right.
		if (ECardApplication.getInstance().isLoggedIn()) {
			regionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			Drawable email = getResources().getDrawable(R.drawable.drop_down);
			regionText.setCompoundDrawablesWithIntrinsicBounds(null, null, email, null);
		}

		oilListView = (ListView) view.findViewById(R.id.list_item);
		totalText = (TextView) view.findViewById(R.id.receive_number);
		balanceText = (TextView) view.findViewById(R.id.account_balance);
		RelativeLayout upLayout = (RelativeLayout) view
				.findViewById(R.id.layout_up);
		RelativeLayout downLayout = (RelativeLayout) view
				.findViewById(R.id.layout_down);
		LinearLayout oilLayout = (LinearLayout) view
				.findViewById(R.id.layout_oilSummary);
		RelativeLayout bottomLayout = (RelativeLayout) view
				.findViewById(R.id.layout_bottom);
		differenceText = (TextView) view.findViewById(R.id.difference_text);

		confirmButton = (FButton) view.findViewById(R.id.shopping_confirm);
		confirmButton.setOnClickListener(this);

		// This button only gets a click listener in storage mode; in sale mode it is hidden.
		storeButton = (FButton) view.findViewById(R.id.confirm_store);

		regionText.setOnClickListener(this);
		oilListView.setOnItemClickListener(this);

		ruleText = (TextView) view.findViewById(R.id.consumption_illustration);
		ruleText.setSelected(true);

		TextView modeText = (TextView) view.findViewById(R.id.mode_text);
		// Storage layout: shows the stored amount and both order buttons, and hides the rule text
		// and summary block.
		if (mode == MODE_STORAGE) {
			modeText.setText("储油");
			Drawable bill = getResources().getDrawable(R.drawable.bill);
			bill.setBounds(0, 0, bill.getMinimumWidth(), bill.getMinimumHeight());
			modeText.setCompoundDrawables(bill, null, null, null);
			
			// A stored amount of 0 is written as "0.00" into amount_store_format.
			balanceText.setText(getActivity().getString(R.string.amount_store_format,
					String.format("%.2f", storedAmount)));
			confirmButton.setText(R.string.str_confirm_shopping);
			storeButton.setText(R.string.shopping_stored);

			storeButton.setOnClickListener(this);

			ruleText.setVisibility(View.GONE);
			oilLayout.setVisibility(View.GONE);

		} else {
			modeText.setText("售油");
			Drawable topup = getResources().getDrawable(R.drawable.topup);
			topup.setBounds(0, 0, topup.getMinimumWidth(), topup.getMinimumHeight());
			modeText.setCompoundDrawables(topup, null, null, null);
			
			balanceRequest = ApiRequests.getInstance().queryAccount(
					getActivity(),
					ECardApplication.getInstance().getUserData().accountId, this);

			upLayout.setVisibility(View.GONE);
			downLayout.setVisibility(View.GONE);

			// saleAmount is passed as a raw double, not as a pre-formatted string, so
			// balance_format controls its format.
			balanceText.setText(getActivity().getString(R.string.balance_format,
					saleAmount));
			confirmButton.setText(R.string.str_payment);
			storeButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			ruleText.setVisibility(View.VISIBLE);

			ruleText.setText(R.string.str_empty);

			categorySpinner = (Spinner) view.findViewById(R.id.category_selection);
			// Six company entries with codes "1" to "6"; the default selection is code "1" and is
			// set before the listener is attached.
			List options = buildCategoryList();
			ArrayAdapter adapter = new ArrayAdapter(getActivity(),
					R.layout.spinner_item, options);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

			categorySpinner.setAdapter(adapter);
			selectCategory(options, "1");
			categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
		}

		oil93Label = (TextView) view.findViewById(R.id.title_oil93);
		oil93Value = (TextView) view.findViewById(R.id.value_oil93);
		oil97Label = (TextView) view.findViewById(R.id.title_oil97);
		oil97Value = (TextView) view.findViewById(R.id.value_oil97);
		oil0Label = (TextView) view.findViewById(R.id.title_oil0);
		oil0Value = (TextView) view.findViewById(R.id.value_oil0);

		// A logged-in user's areaCode and areaName set the region; otherwise the application's
		// current city supplies oilGrade and city name.
		String region = "";
		String station = "";
		UserInfo userData = ECardApplication.getInstance().getUserData();
		if(userData != null){
			region = userData.areaCode;
			station = userData.areaName;
		}else{
			region = ECardApplication.getInstance().getCity().oilGrade;
			station = ECardApplication.getInstance().getCity().city;
		}
		this.region = new StationFilter(region, station, false);
		regionText.setText(this.region.city);

		ruleText.setFocusable(true);
		ruleText.setFocusableInTouchMode(true);
	}

	/**
	 * Copies each incoming price into the oilItems row at the same index when the codes match, and
	 * shows the price with two decimals (7.5 becomes "7.50"). The loop indexes oilItems by the
	 * price list index, so the price list must not have more entries than oilItems.
	 */
	private void applyOilData(OilPriceArea data) {
		for (int i = 0; i < data.oilPrices.size(); i++) {
			if (data.oilPrices.get(i).oilCode.equals(oilItems.get(i).oilCode)) {
				oilItems.get(i).price = data.oilPrices.get(i).price;
			}

			if ("101".equals(data.oilPrices.get(i).oilCode)) {
				oil93Label.setText(CommonUtil.getOilCategoryName("101"));
				oil93Value.setText(String.format("%.2f", data.oilPrices.get(i).price));
			} else if ("102".equals(data.oilPrices.get(i).oilCode)) {
				oil97Label.setText(CommonUtil.getOilCategoryName("102"));
				oil97Value.setText(String.format("%.2f", data.oilPrices.get(i).price));
			} else {
				oil0Label.setText(CommonUtil.getOilCategoryName("103"));
				oil0Value.setText(String.format("%.2f", data.oilPrices.get(i).price));
			}
		}
	}

	/**
	 * Builds the spinner options as OilCompany code and name pairs in a fixed order, with codes
	 * "1" to "6".
	 */
	private List buildCategoryList() {
		List options = new ArrayList();
		options.add(new OilCompany("1", "中石油"));
		options.add(new OilCompany("2", "中石化"));
		options.add(new OilCompany("3", "中石化龙禹"));
		options.add(new OilCompany("4", "壳牌"));
		options.add(new OilCompany("5", "GSA"));
		options.add(new OilCompany("6", " 其他"));

		return options;
	}

	/**
	 * Selects the first option whose code matches, then reads back the spinner's current item. An
	 * unknown code leaves the current selection, which is the first entry on a new spinner, and
	 * that entry supplies categoryName and categoryCode.
	 */
	private void selectCategory(List options, String code) {
		for (int i = 0; i < options.size(); i++) {
			if (code.equals(((OilCompany) options.get(i)).getCode())) {
				categorySpinner.setSelection(i, true);
				break;
			}
		}

		OilCompany selected = (OilCompany) categorySpinner.getSelectedItem();
		categoryName = selected.getName();
		categoryCode = selected.getCode();
	}

	/**
	 * 刷新总价
	 */
	private void refreshTotals() {
		// Uses selectedPosition and selectedOilCode from the last cart submission, so it must only
		// run after onActivityResult case 101 has set them.
		OilAdapter adapter = (OilAdapter) oilListView.getAdapter();
		OilData data = oilItems.get(selectedPosition);//选中的item
		// A failed discount undoes the pick: the row's volume goes back to 0 and that code's
		// discount is cleared.
		if (!discountApplied) {
			data.volume = 0;
			for (int i = 0; i < discountItems.size(); i++) {
				if (selectedOilCode.equals(((DiscountItem) discountItems.get(i)).oilCode)) {
					((DiscountItem) discountItems.get(i)).discount = 0;
				}
			}
		} else {
			data.volume = selectedOilAmount;
		}

		adapter.notifyDataSetChanged();

		// Example: one row priced 7.50 with volume 100 and a discount of 20 gives a total of
		// 750.00, a discount of 20.00 and a difference of 730.00.
		float totalDiscount = 0;
		for (int i = 0; i < discountItems.size(); i++) {
			totalDiscount += ((DiscountItem) discountItems.get(i)).discount;
		}

		this.totalAmount = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			double tempAmount = adapter.getOilData(i).price * adapter.getOilData(i).volume;
			totalAmount += tempAmount;
		}

		totalText.setText(getActivity().getString(R.string.amount_store_format,
				String.format("%.2f", totalAmount)));
		balanceText.setText(getActivity().getString(R.string.amount_store_format,
				String.format("%.2f", totalDiscount)));
		differenceText.setText(getActivity().getString(R.string.amount_store_format,
				String.format("%.2f", totalAmount - totalDiscount)));
	}

	/**
	 * Both buttons are enabled only when the mode's amount is not exactly zero: totalAmount in
	 * storage mode, saleAmount in sale mode.
	 */
	final void refreshButtons() {
		
		if (mode == MODE_STORAGE) {
			if (totalAmount == 0) {
				confirmButton.setEnabled(false);
				storeButton.setEnabled(false);
			} else {
				confirmButton.setEnabled(true);
				storeButton.setEnabled(true);
			}
			confirmButton.setShadowEnabled(true);
			storeButton.setShadowEnabled(true);
		} else {
			if (saleAmount == 0) {
				confirmButton.setEnabled(false);
				storeButton.setEnabled(false);
			} else {
				confirmButton.setEnabled(true);
				storeButton.setEnabled(true);
			}
			confirmButton.setShadowEnabled(true);
			storeButton.setShadowEnabled(true);
		}
	}

	/**
	 * Any status change shows the loading dialog, creating it the first time it is needed.
	 */
	@Override
	public void onStatusChanged(int status) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialogHelper(getActivity());
		}
		progressDialog.setLoading(true);
	}

	@Override
	public void onResponse(int type, int code, String body) {
		// Types 31 and 33 set this to false for code 109; after loading ends, the body is then
		// shown in a MessageDialog with OrderDialogListener.
		boolean dismissLoading = true;
		switch (type) {
		// Price response: the prices are stamped with today's date, applied to the rows, and
		// cached for onResume.
		case 25:
			if (body != null) {
				try {
					if (code == 0) {
						OilPriceArea data = new OilPriceArea();
						data.parseJson(body);
						data.priceDate = DateFormat.format("yyyy-MM-dd",
								Calendar.getInstance()).toString();

						applyOilData(data);

						// onResume reads this string back with parseJson and reuses it only when
						// priceDate and areaCode match today and the current region.
						PreferenceStore.setOilPrice(data.toString());
						PreferenceStore.commitChanges();
					} else {
						ToastUtils.show(getActivity(), body);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		case 59:
			if(body != null){
				try {
					if (code == 0) {
						JSONObject json = new JSONObject(body);
						ruleText.setText(json.getString("consumptionRuleWords"));
					} else {
						ToastUtils.show(getActivity(), body);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					FileLogger.logError("catch", ex.getMessage());
				}
			}
			break;
		// Storage order response: builds an OrderInfo whose pay amount is total minus summed
		// discounts (750 - 20 = 730) and which lists only rows with non-zero volume.
		case 31:
			try {
				if (code == 0) {
					JSONObject json = new JSONObject(body);
					OrderInfo orderInfo = new OrderInfo();

					orderInfo.orderId = json.isNull("orderCode") ? "" : json
							.getString("orderCode");
					orderInfo.stationName = json.isNull("orderFinishTime") ? "" : json
							.getString("orderFinishTime");
					orderInfo.totalAmount = totalAmount;

					float totalDiscount = 0;
					for (int i = 0; i < discountItems.size(); i++) {
						totalDiscount += ((DiscountItem) discountItems.get(i)).discount;
					}

					orderInfo.discount = totalDiscount;
					orderInfo.payAmount = totalAmount - orderInfo.discount;
					orderInfo.count = 2;

					for (int i = 0; i < oilItems.size(); i++) {
						if (oilItems.get(i).volume != 0) {
							orderInfo.oilItems.add(oilItems.get(i));
						}
					}

					Intent intent = new Intent(getActivity(),
							OrderPaymentActivity.class);
					intent.putExtra("keystorageorderinfo", orderInfo);
					// Opens OrderPaymentActivity with request code 102 and then finishes the host
					// activity, so the user does not return to this screen.
					getActivity().startActivityFromFragment(this, intent, 102);

					getActivity().finish();
				} else if (code == 109) {
					dismissLoading = false;
				} else {
					ToastUtils.show(getActivity(), body);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			break;
		// Sale response: passes the total, the "sailCode" and "orderFinishTime" fields, and the
		// summary strings from the pay click to InvoiceSettlementActivity, then finishes the host
		// activity.
		case 40:
			try {
				if (code == 0) {
					JSONObject json = new JSONObject(body);
					Intent intent = new Intent(getActivity(),
							InvoiceSettlementActivity.class);

					TransactionInfo info = new TransactionInfo();
					info.amount = this.totalAmount;
					info.transactionNo = json.getString("sailCode");
					info.transactionTime = json.getString("orderFinishTime");

					intent.putExtra("dataTransactionInfo", info);
					intent.putStringArrayListExtra("oilList", oilSummaryList);

					getActivity().startActivity(intent);
					getActivity().finish();
				} else {
					ToastUtils.show(getActivity(), body);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			break;
		// Discount response: sets "discountMoney" as the discount of the selected code; any other
		// code or a parse failure marks the discount as not applied.
		case 51:
			try {
				if (code == 0) {
					JSONObject json = new JSONObject(body);
					for (int i = 0; i < discountItems.size(); i++) {
						if (selectedOilCode
								.equals(((DiscountItem) discountItems.get(i)).oilCode)) {
							((DiscountItem) discountItems.get(i)).discount = (float) json.getDouble("discountMoney");
						}
					}
					discountApplied = true;
				} else {
					discountApplied = false;
					ToastUtils.show(getActivity(), body);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				discountApplied = false;
			}

			// Runs on every outcome, so a failed discount also resets the selected row through
			// refreshTotals.
			refreshTotals();
			refreshButtons();
			break;
		case 33:
			try {
				if (code == 0) {
					// The body is parsed only to check that it is JSON; a malformed body throws,
					// so the success toast is skipped.
					new JSONObject(body);
					ToastUtils.show(getActivity(), "加入购物车成功");
				} else if (code == 109) {
					dismissLoading = false;
				} else {
					ToastUtils.show(getActivity(), body);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		// Rebuilds oilTotals from three optional fields, mapping oilTotalNum0 to 103,
		// oilTotalNum93 to 101 and oilTotalNum97 to 102. Values are trimmed before parsing, so "
		// 12.5 " gives 12.5.
		case 26:
			oilTotalRequest = ApiRequests.getInstance().queryUserInfo(
					getActivity(), this);
			if (code == 0) {
				try {
					JSONObject json = new JSONObject(body);
					this.oilTotals.clear();
					
					if(!json.isNull("oilTotalNum0")){
						OilTotal total0 = new OilTotal(this);
						total0.amount = Double.parseDouble(json.getString("oilTotalNum0").trim());
						total0.oilCode = "103";
						this.oilTotals.add(total0);
					}
					
					if(!json.isNull("oilTotalNum93")){
						OilTotal total93 = new OilTotal(this);
						total93.amount = Double.parseDouble(json.getString("oilTotalNum93").trim());
						total93.oilCode = "101";
						this.oilTotals.add(total93);
					}
					
					if(!json.isNull("oilTotalNum97")){
						OilTotal total97 = new OilTotal(this);
						total97.amount = Double.parseDouble(json.getString("oilTotalNum97").trim());
						total97.oilCode = "102";
						this.oilTotals.add(total97);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		// Opens MyBillSalesActivity with the transaction details; unlike type 40, the host
		// activity is not finished.
		case 39:
			try {
				if (code == 0) {
					JSONObject json = new JSONObject(body);
					Intent intent = new Intent(getActivity(),
							MyBillSalesActivity.class);//账单明细
					TransactionInfo info = new TransactionInfo();
					info.amount = this.totalAmount;
					info.transactionNo = json.getString("sailCode");
					info.transactionTime = json.getString("orderFinishTime");
					intent.putExtra("dataTransactionInfo", info);

					getActivity().startActivity(intent);
				} else {
					ToastUtils.show(getActivity(), body);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			break;
		}

		// Loading ends here after every handled and unhandled type.
		progressDialog.setLoading(false);

		if (!dismissLoading) {
			MessageDialog dialog = new MessageDialog(getActivity(), "提示", body);
			dialog.setConfirmListener(new OrderDialogListener(this));
			dialog.show();
		}
	}

	@Override
	public void onFailure(int type) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created here because oilListView only exists after onCreateView has run initViews.
		oilAdapter = new OilAdapter(this, getActivity());
		oilListView.setAdapter(oilAdapter);
		int count = oilAdapter.getCount();
		
		ViewGroup.LayoutParams params = oilListView.getLayoutParams();
		int line = getActivity().getResources().getDimensionPixelOffset(R.dimen.space_xxlarge);
		int space = getActivity().getResources().getDimensionPixelOffset(R.dimen.space_large);

		// The list is sized to show every row without scrolling; three rows take 3 row heights
		// plus 2 gaps.
		params.height =  (count*line) + ((count - 1) * space);
		// Computes the starting total from the current rows and then sets the button state from
		// it.
		this.totalAmount = 0;
		for (int i = 0; i < oilAdapter.getCount(); i++) {
			OilData od = oilAdapter.getOilData(i);
			totalAmount += (od.price * od.volume);
		}
		totalText.setText(getActivity().getString(R.string.amount_store_format,
				String.format("%.2f", totalAmount)));
		refreshButtons();

		// Missing user data or an empty userId sends the user to login after the
		// screen is set up.
		UserInfo userData = ECardApplication.getInstance().getUserData();
		if (userData == null || userData.accountId.isEmpty()) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored, so a cancelled region or volume pick changes
		// nothing.
		if (resultCode == getActivity().RESULT_OK) {
			switch (requestCode) {
			case 100:
				// Only a new area code resets the rows. The three rows are rebuilt with zeroed
				// values, and prices for the new area are loaded by the next onResume.
				StationFilter newRegion = (StationFilter) data.getSerializableExtra("dataRegion");
				if (!newRegion.oilGrade.equals(region.oilGrade)) {
					
					region = newRegion;
					regionText.setText(region.city);

					oilItems.clear();
					oilItems.add(new OilData("101", CommonUtil.getOilCategoryName("101"), 0f, 0));
					oilItems.add(new OilData("102", CommonUtil.getOilCategoryName("102"), 0f, 0));
					oilItems.add(new OilData("103", CommonUtil.getOilCategoryName("103"), 0f, 0));
					((OilAdapter) oilListView.getAdapter()).notifyDataSetChanged();
				}
				break;
			// Clears the discount and amount for the picked code, keeps the picked volume until
			// the discount response arrives, and sends that volume to the cart.
			case 101://SelectOilCategoryActivity返回
				OilData oilData = data.getParcelableExtra("dataOilData");
				OilAdapter adapter = (OilAdapter) oilListView.getAdapter();
				this.selectedPosition = data.getIntExtra("dataOilPosition", 0);

				OilData od = oilItems.get(selectedPosition);//选中项

				for (int i = 0; i < discountItems.size(); i++) {
					if (od.oilCode.equals(((DiscountItem) discountItems.get(i)).oilCode)) {
						((DiscountItem) discountItems.get(i)).discount = 0;
						((DiscountItem) discountItems.get(i)).amount = 0;
					}
				}
				
				this.selectedOilAmount = oilData.volume;
				CartRequest cart = new CartRequest();
				cart.accountId = ECardApplication.getInstance().getUserData().accountId;

				OilItem item = new OilItem();
				item.payNumber = oilData.volume;
				item.oilCode = od.oilCode;

				cart.oilInfo.add(item);

				categoryRequest = ApiRequests.getInstance().submitCart(
						getActivity(), cart.accountId, cart, this);
				this.selectedOilCode = item.oilCode;
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shopping_confirm:
			// Storage order: every row is sent, including rows with zero volume, each with its
			// pre-discount amount and its amount after the matching code's discount. For example,
			// 7.50 × 100 = 750 minus 20 gives 730.
			if (mode == MODE_STORAGE) {
				OrderRequest order = new OrderRequest();

				order.accountId = ECardApplication.getInstance().getUserData().accountId;
				order.areaCode = ECardApplication.getInstance().getUserData().areaCode;

				for (int i = 0; i < oilItems.size(); i++) {
					OilItem item = new OilItem();
					item.oilCode = oilItems.get(i).oilCode;
					item.payPriceDiscountBefore = (float) oilItems.get(i).price;
					item.payNumber = oilItems.get(i).volume; //油数量
					item.payMoneyDiscountBefore = item.payPriceDiscountBefore * item.payNumber;
					for (int j = 0; j < discountItems.size(); j++) {
						if (item.oilCode.equals(((DiscountItem) discountItems.get(j)).oilCode)) {
							item.payMoneyDiscountAfter = item.payMoneyDiscountBefore - ((DiscountItem) discountItems.get(j)).discount;
						}
					}

					order.oilInfo.add(item);
				}

				payRequest = ApiRequests.getInstance().submitOrder(getActivity(), order, this);
			} else {
				// Sale order: only rows with positive volume are added, and each one also gets a
				// summary string; 40 units at 7.50 for code 101 gives "101&40&7.50&300.00&".
				oilSummaryList = new ArrayList();

				orderRequest = new SailOrderRequest();
				orderRequest.accountId = ECardApplication.getInstance().getUserData().accountId;
				orderRequest.sailType = "1";
				orderRequest.dealClient = "3";
				orderRequest.areaCode = ECardApplication.getInstance().getUserData().areaCode;
				orderRequest.accountAmount = saleAmount;
				orderRequest.dealTotalMoney = totalAmount;
				orderRequest.address = this.categoryCode;
				orderRequest.addressName = this.categoryName;

				for (int i = 0; i < oilItems.size(); i++) {
					if (oilItems.get(i).volume > 0) {
						OilSettlementItem orderItem = new OilSettlementItem();
						orderItem.oilCode = oilItems.get(i).oilCode;
						orderItem.payPriceDiscountAfter = (float) oilItems.get(i).price;
						orderItem.payNumber = oilItems.get(i).volume;
						orderRequest.oilInfo.add(orderItem);

						String summary = String.format("%s&%.0f&%.2f&%.2f&",
								orderItem.oilCode, orderItem.payNumber, orderItem.payPriceDiscountAfter,
								orderItem.payPriceDiscountAfter * orderItem.payNumber);
						oilSummaryList.add(summary);
					}
				}

				// The order is not sent here; the user has to confirm through an InputDialog whose
				// listener gets this fragment and the activity.
				FragmentActivity activity = getActivity();
				confirmDialog = new InputDialog(getActivity(), "提示", "");
				confirmDialog.setConfirmListener(new PaymentConfirmListener(this,
						activity, this));
				confirmDialog.show();
			}
			break;
		case R.id.confirm_store://添加到购物车
			// Storage cart order: the discounts of all codes are summed into one value, and only
			// rows with positive volume are sent. Sale mode does nothing here.
			if (mode == MODE_STORAGE) {
				OilOrderRequest orderRequest = new OilOrderRequest();

				orderRequest.accountId = ECardApplication.getInstance().getUserData().accountId;
				orderRequest.areaCode = ECardApplication.getInstance().getUserData().areaCode;
				orderRequest.dealTotalMoney = totalAmount;

				for (int i = 0; i < discountItems.size(); i++) {
					orderRequest.discount = orderRequest.discount
							+ ((DiscountItem) discountItems.get(i)).discount;
				}

				for (int i = 0; i < oilItems.size(); i++) {
					OilItem item = new OilItem();
					item.oilCode = oilItems.get(i).oilCode;
					item.payPriceDiscountBefore = (float) oilItems.get(i).price;
					item.payNumber = oilItems.get(i).volume;
					item.payMoneyDiscountBefore = item.payPriceDiscountBefore * item.payNumber;
					for (int j = 0; j < discountItems.size(); j++) {
						if (item.oilCode.equals(
								((DiscountItem) discountItems.get(j)).oilCode)) {
							item.payMoneyDiscountAfter = item.payMoneyDiscountBefore - ((DiscountItem) discountItems.get(j)).discount;
						}
					}
					if (item.payNumber > 0) {
						orderRequest.oilInfo.add(item);
					}
				}

				storageRequest = ApiRequests.getInstance().submitOilOrder(
						getActivity(), orderRequest, this);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments must not be null here, because a missing arguments bundle throws before the
		// lists are built.
		mode = getArguments().getInt("fromType", MODE_STORAGE);

		// The rows and the discount entries are created in the same code order, 101 to 103, with
		// zero values.
		oilItems = new ArrayList();
		oilItems.add(new OilData("101", CommonUtil.getOilCategoryName("101"), 0f, 0));
		oilItems.add(new OilData("102", CommonUtil.getOilCategoryName("102"), 0f, 0));
		oilItems.add(new OilData("103", CommonUtil.getOilCategoryName("103"), 0f, 0));

		discountItems = new ArrayList();
		discountItems.add(new DiscountItem(this, "101", 0.0, 0.0F));
		discountItems.add(new DiscountItem(this, "102", 0.0, 0.0F));
		discountItems.add(new DiscountItem(this, "103", 0.0, 0.0F));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//加载布局
		View rootView = inflater.inflate(R.layout.fragment_online_storage_oil,
				container, false);
		// initViews needs mode, which onCreate has already set.
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each request that is still running is cancelled, so no late response reaches a destroyed
		// fragment.
		if (payRequest != null && !payRequest.isCancelled()) {
			payRequest.cancel(true);
		}

		if (storageRequest != null && !storageRequest.isCancelled()) {
			storageRequest.cancel(true);
		}

		if (balanceRequest != null && !balanceRequest.isCancelled()) {
			balanceRequest.cancel(true);
		}

		if (priceRequest != null && !priceRequest.isCancelled()) {
			priceRequest.cancel(true);
		}

		if (oilTotalRequest != null && !oilTotalRequest.isCancelled()) {
			oilTotalRequest.cancel(true);
		}

		if (categoryRequest != null && !categoryRequest.isCancelled()) {
			categoryRequest.cancel(true);
		}

		// Dropping the dialog means a later onStatusChanged would build a new one.
		if (progressDialog != null) {
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		OilAdapter adapter = (OilAdapter) parent.getAdapter();

		// Storage mode opens SelectOilCategoryActivity with request code 101 and the row position,
		// which onActivityResult reads back. Sale mode asks for a quantity in a dialog that cannot
		// be dismissed by touching outside it.
		if (mode == MODE_STORAGE) {
			Intent intent = new Intent(getActivity(),
					SelectOilCategoryActivity.class);
			intent.putExtra("dataOilData", adapter.getOilData(position));
			intent.putExtra("dataOilPosition", position);
			getActivity().startActivityFromFragment(this, intent, 101);
		} else {
			quantityDialog = new AmountDialog(getActivity(),
					getString(R.string.str_quantity), 100, 1);
			quantityDialog.setConfirmListener(new QuantityConfirmListener(this,
					position, adapter));
			quantityDialog
					.setCancelListener(new QuantityCancelListener(this));
			quantityDialog.setCanceledOnTouchOutside(false);
			quantityDialog.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Hides any loading dialog left showing while another activity was in front.
		if (progressDialog != null) {
			progressDialog.setLoading(false);
		}

		String priceData = PreferenceStore.getOilPrice();

		if (priceData != null && !"".equals(priceData)) {
			OilPriceArea data = new OilPriceArea();
			data.parseJson(priceData);

			String dateTime = DateFormat.format("yyyy-MM-dd",Calendar.getInstance()).toString();
			
			// Cached prices are used only when they are stamped with today's date and belong to
			// the current area; a cache from an earlier day or from another area code leads to a
			// fresh queryAreaRecords request.
			if (dateTime.equals(data.priceDate) && region.oilGrade.equals(data.areaCode)) {
				applyOilData(data);
			} else {
				String curTime = DateFormat.format("yyyy-MM-dd",
						Calendar.getInstance()).toString();
				priceRequest = ApiRequests.getInstance().queryAreaRecords(
						getActivity(), curTime, this.region.oilGrade, this);
			}
		} else {
			// With no cached prices at all, today's prices for the current area are always
			// requested.
			String dateTime = DateFormat.format("yyyy-MM-dd",
					Calendar.getInstance()).toString();
			priceRequest = ApiRequests.getInstance().queryAreaRecords(
					getActivity(), dateTime, this.region.oilGrade, this);
		}
	}
}
