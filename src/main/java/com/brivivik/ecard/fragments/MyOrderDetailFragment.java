/*
 * Shows one order's detail: its id, creation time, line items, goods total, cash-account amount,
 * discount, amount paid, and a status section chosen by the order state. bindViews reads
 * "order_state" and "order_number" from the fragment arguments and sends a request through
 * ApiRequests.cancelOrder with that number. The response, handled under request code 45, is parsed
 * as JSON, turned into "&"-separated line strings grouped under one key, and handed to
 * MyOrderDetailAdapter. Totals are computed from those lines, and the status section stays hidden
 * unless the state is 3 to 6. onDestroy cancels a pending request and hides the loading dialog.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailFragment extends FragmentBase implements View.OnClickListener,
		ResponseListener {

	/**
	 * State code taken from the arguments and compared with "2" to "6" after the response. It must
	 * not be null, because equals is called on it.
	 */
	String orderState;
	private TextView orderIdText, payTotalText, createTimeText, discountText, totalText, cashText;
	private RelativeLayout statusLayout;
	private TextView statusTitleText, statusLabelText, statusTimeText, finishTimeText;
	private ImageView statusIcon;
	private ListView detailList;
	/**
	 * Insertion-ordered map from group title to its list of line strings. It is cleared and
	 * refilled on each successful response, so it then holds exactly one group.
	 */
	LinkedHashMap detailGroups;
	MyOrderDetailAdapter detailAdapter;

	private RelativeLayout bottomBar;
	/**
	 * Amount paid, parsed from the response's totalAmount.
	 */
	private double totalAmount;
	/**
	 * goodsTotal sums price times quantity over the listed lines. discountAmount is what remains
	 * after subtracting the amount paid and the cash-account money.
	 */
	private double goodsTotal, discountAmount;

	private SessionRequestTask orderTask;
	private LoadingDialogHelper loadingDialog;

	String orderType;

	/**
	 * Runs from onCreateView, so the request is sent each time the view is created. The fragment
	 * needs arguments, since getArguments is used without a null check.
	 */
	private void bindViews(View view) {
		statusLayout = (RelativeLayout) view.findViewById(R.id.order_detail_status_layout);
		statusLayout.setVisibility(View.INVISIBLE);
		statusTitleText = (TextView) view.findViewById(R.id.order_detail_status_title_text);
		statusLabelText = (TextView) view.findViewById(R.id.order_detail_status_time_label_text);
		statusTimeText = (TextView) view.findViewById(R.id.order_detail_status_time_info_text);
		finishTimeText = (TextView) view.findViewById(R.id.order_detail_finish_time_info_text);
		statusIcon = (ImageView) view.findViewById(R.id.order_detail_status_image);
		cashText = (TextView) view.findViewById(R.id.order_detail_order_use_cash);

		orderIdText = (TextView) view.findViewById(R.id.order_detail_order_id_text);
		payTotalText = (TextView) view.findViewById(R.id.order_detail_pay_total_text);
		createTimeText = (TextView) view.findViewById(R.id.order_detail_create_time_text);

		discountText = (TextView) view.findViewById(R.id.order_detail_discount_text);
		totalText = (TextView) view.findViewById(R.id.order_detail_total_text);

		bottomBar = (RelativeLayout) view.findViewById(R.id.order_detail_bottom_bar);
		// The bottom bar stays gone until a successful response fills in the totals.
		setBottomBarVisible(false);

		detailList = (ListView) view.findViewById(R.id.order_detail_list);
		detailGroups = new LinkedHashMap();
		detailAdapter = new MyOrderDetailAdapter(this, getActivity(), detailGroups);
		detailList.setAdapter(detailAdapter);

		Bundle arguments = getArguments();
		orderState = arguments.getString("order_state");

		final String number = arguments.getString("order_number");
		orderTask = ApiRequests.getInstance().cancelOrder(getActivity(), number, this);
	}

	private void setBottomBarVisible(boolean visible) {
		if (visible) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStatusChanged(int status) {
		// Shows a loading dialog, which onResponse hides; onResponse relies on this having run
		// first.
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int responseCode, String responseString) {
		loadingDialog.setLoading(false);

		switch (requestCode) {
		case 45:
			try {
				// A non-zero code shows the response text as a toast and leaves the views
				// untouched.
				if (responseCode == 0) {
					ArrayList<String> details = new ArrayList<String>();
					detailGroups.clear();

					JSONObject root = new JSONObject(responseString);

					final String orderID = root.getString("orderID");
					// A null cashAccountMoney counts as zero; otherwise the string must parse as a
					// number.
					double cashAccountMoney = Double.valueOf(root.isNull("cashAccountMoney")?"0.0": root.getString("cashAccountMoney"));

					final String totalAmount = root.getString("totalAmount");
					final String orderCreateTime = root.getString("orderCreateTime");
					String requestTime = root.isNull("requestTime") ? "" : root
							.getString("requestTime");
					// An absent or empty request time falls back to the creation time, so the
					// status section then shows the creation time.
					if(requestTime.isEmpty()){
						requestTime = orderCreateTime;
					}

					String updateTime = root.isNull("updateTime") ? "" : root
							.getString("updateTime");

					orderType = root.getString("orderType");
					final JSONArray oilcards = root.getJSONArray("orderDetailInfo");
					JSONObject oilcard;

					discountAmount = 0;
					goodsTotal = 0;

					// Order type "1" requires every key in each line. Other types treat missing
					// keys as empty or zero, read payNumber as a whole number and add a card-count
					// field. Each type groups its lines under its own title.
					if ("1".equals(orderType)) {
						for (int i = 0; i < oilcards.length(); i++) {
							oilcard = oilcards.getJSONObject(i);
							RangeInfo item = new RangeInfo();
							item.title = oilcard.getString("oilCode");
							item.unit = oilcard.getString("oilName");
							item.rate = (float) oilcard.getDouble("price");
							item.minValue = oilcard.getDouble("payNumber");

							// Lines with zero or negative quantity are neither listed nor counted.
							// For example, code 92 with 40 litres at 6.5 gives
							// "92&40L&6.50/L&￥260.00&" and adds 260 to goodsTotal.
							if (item.minValue > 0) {
								double oilTotal = item.rate * item.minValue;
								goodsTotal += oilTotal;
								final String detail = String.format("%s&%s&%s&%s&", item.title,
										String.format("%.0fL", item.minValue),
										String.format("%.2f/L", item.rate),
										String.format("￥%.2f", oilTotal));
								details.add(detail);
							}
						}
						detailGroups.put("油品", details);
					} else {
						for (int i = 0; i < oilcards.length(); i++) {
							oilcard = oilcards.getJSONObject(i);
							RangeInfo item = new RangeInfo();
							item.title = oilcard.isNull("oilCode") ? "" : oilcard
									.getString("oilCode");
							item.unit = oilcard.isNull("oilName") ? "" : oilcard
									.getString("oilName");
							item.rate = oilcard.isNull("price") ? 0 : (float) oilcard
									.getDouble("price");
							item.minValue = oilcard.isNull("payNumber") ? 0 : oilcard
									.getLong("payNumber");

							// Same filter as above, with the fixed card-count field placed before
							// the amount, e.g. "92&40L&6.50/L&1张&￥260.00&".
							if (item.minValue > 0) {
								double oilTotal = item.rate * item.minValue;
								goodsTotal += oilTotal;
								final String detail = String.format("%s&%s&%s&%s&%s&", item.title,
										String.format("%.0fL", item.minValue),
										String.format("%.2f/L", item.rate), "1张",
										String.format("￥%.2f", oilTotal));
								details.add(detail);
							}
						}
						detailGroups.put("油卡", details);
					}

					// The local string totalAmount shadows the field, so the field is reached
					// through this.
					this.totalAmount = Double.parseDouble(totalAmount);
					// goodsTotal is first rounded to two decimals with Locale.US, so the text uses
					// a "." that parseDouble accepts. For example, goods of 260.004 round to
					// 260.00, and with 250 paid and 5 of cash the discount is 5.00.
					discountAmount = Double.parseDouble(String.format(java.util.Locale.US, "%.2f",goodsTotal)) - (this.totalAmount+cashAccountMoney);

					discountText.setText(String.format("￥%.2f", discountAmount));
					totalText.setText(String.format("￥%.2f", this.totalAmount));

					orderIdText.setText(orderID);
					payTotalText.setText(String.format("￥%.2f", goodsTotal));
					createTimeText.setText(orderCreateTime);
					cashText.setText(String.format("￥%.2f", cashAccountMoney));

					setBottomBarVisible(true);
					// The adapter gets the same map instance it was built with, now holding the
					// new group.
					detailAdapter.setItems(detailGroups);
					detailAdapter.notifyDataSetChanged();

					// State "2" leaves the status section hidden, as set in bindViews; states 3 to
					// 6 show it with different labels and times.
					if (orderState.equals("2")) {

					} else if (orderState.equals("3")) {
						statusLayout.setVisibility(View.VISIBLE);
						statusTimeText.setText(requestTime);
						statusLabelText.setText("预计完成时间");

						// requestTime is empty here only if the creation time was empty too.
						// Date(String) parses the text in the legacy Date.parse formats, and the
						// result is shown in year/month/day form.
						if(!requestTime.isEmpty()){
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date(requestTime);
							// expected finish: two hours after the request time
							long millisecond = date.getTime() + (7200*1000);
							String finishTime = dateFormat.format(new Date(millisecond));

							finishTimeText.setText(finishTime);
						} else {
							finishTimeText.setText("");
						}



						statusIcon.setImageResource(R.drawable.delivering_icon);
					} else if (orderState.equals("4")) {
						// State 4 shows updateTime as the finish time. The label keeps its layout
						// text and is only recolored green, and the icon is left as in the layout.
						statusLayout.setVisibility(View.VISIBLE);
						statusTimeText.setText(requestTime);
						finishTimeText.setText(updateTime);
						statusLabelText.setTextColor(getResources().getColor(R.color.green));
					} else if (orderState.equals("5")) {
						statusLayout.setVisibility(View.VISIBLE);
						statusTimeText.setText(requestTime);
						statusLabelText.setText("支付失败");
						finishTimeText.setText("");
						statusIcon.setImageResource(R.drawable.delivering_icon);
					} else if (orderState.equals("6")) {
						statusLayout.setVisibility(View.VISIBLE);
						statusTimeText.setText(requestTime);
						statusLabelText.setText("支付异常");
						finishTimeText.setText("");
						statusIcon.setImageResource(R.drawable.delivering_icon);
					} else {
						// Any other state keeps the section hidden and clears the finish time.
						finishTimeText.setText("");
					}

				} else {
					ToastUtils.show(getActivity(), responseString);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing required key ends parsing at that point, leaving the bottom bar
				// hidden, and the error is also written to the file log.
				FileLogger.logError("catch", e.getMessage());
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.my_order_detail_layout, container, false);
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the order request if it is still pending, and hides the dialog so it does not
		// outlive the fragment.
		if (orderTask != null && !orderTask.isCancelled())
			orderTask.cancel(true);
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}
}
