/*
 * Lists the signed-in account's orders in a pull-to-refresh list and lets the user act on one of
 * them. initViews binds the views and sends the user to login when there is no account id.
 * onActivityCreated then attaches the adapter and requests the first page of 20 orders. onResponse
 * is the single callback for every request: the id 41 branch fills the shared orders list with
 * StationInfo rows, and the id 45 branch builds an OrderInfo and opens OrderPaymentActivity.
 * onStatusChanged shows the progress dialog, and every onResponse call dismisses it and ends any
 * pull refresh in progress.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.OrderPaymentActivity;
import com.brivivik.ecard.content.OilCard;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.dialog.NewMyOrderDetailDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.respondata.StationInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as view-click, list-item and network listener at once, so every request it starts reports
 * back to the same onResponse.
 */
public class MyOrderFragment extends FragmentBase implements
		View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {

	/**
	 * Created lazily by showProgress and set back to null by dismissProgress, so each load builds
	 * a fresh dialog.
	 */
	private ProgressDialog progressDialog;

	private MyOrderAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Raw list of the StationInfo rows parsed from order replies; a reply for page 1 clears it
	 * before refilling.
	 */
	ArrayList orders;
	private ImageView emptyView;

	String accountName;
	/**
	 * Holds only the latest request; onItemClick replaces the one started in onActivityCreated, so
	 * onDestroy can cancel only the most recent one.
	 */
	SessionRequestTask requestTask;

	/**
	 * Only page 1 clears the list, and an empty reply shows the placeholder image only while this
	 * is below 2.
	 */
	int pageIndex = 1;
	/**
	 * Set when a page comes back with fewer than 20 orders, the page size passed to queryOrders.
	 */
	boolean noMoreData = false;
	/**
	 * Copied from the clicked order in onItemClick; discount is later added into the payable
	 * amount when the id 45 reply is handled.
	 */
	double dealTotal;
	double discount;


	/**
	 * Maps the status codes "1" to "6" to display labels; any other string keeps the default label
	 * set on the next line.
	 */
	String getOrderStatusText(String status) {
		String text = "未知";

		if (status.equals("1")) {
			text = "未支付";
		} else if (status.equals("2")) {
			text = "已失效";
		} else if (status.equals("3")) {
			text = "处理中";
		} else if (status.equals("4")) {
			text = "支付成功";
		} else if (status.equals("5")) {
			text = "支付失败";
		} else if (status.equals("6")) {
			text = "支付异常";
		}

		return text;
	}

	/**
	 * Builds the dialog only once: back press can cancel it and calls MyOrderCancelListener, but a
	 * touch outside cannot. Exceptions from building or showing it are only printed.
	 */
	private void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(
						R.string.loading));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new MyOrderCancelListener(
						this));
			}

			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before onActivityCreated, because it creates orders and binds listView, which that
	 * method uses.
	 */
	private void initViews(View container) {
		listView = (PullToRefreshListView) container
				.findViewById(R.id.shop_list_view);
		listView.setOnRefreshListener(new MyOrderRefreshListener(this));

		orders = new ArrayList();
		listView.setOnItemClickListener(this);

		accountName = ECardApplication.getInstance().getUserData().accountId;
		// With no account id, LoginActivity is started with this page as the target and the host
		// activity is finished.
		if (accountName.isEmpty()) {
			Intent i = new Intent(getActivity(), LoginActivity.class);
			i.putExtra("enum", PageTarget.MyOrderActivity);
			getActivity().startActivity(i);
			getActivity().finish();
		}

		// Hidden until a reply is empty or fails; onResponse switches between this image and the
		// list.
		emptyView = (ImageView) container.findViewById(R.id.imageViewNodata);
		emptyView.setImageResource(R.drawable.fote_ysc);
		emptyView.setVisibility(View.GONE);
	}

	private void dismissProgress() {
		try {
			// Clearing the field after dismissing lets showProgress create a new dialog next time.
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		adapter = new MyOrderAdapter(this, getActivity());
		listView.setAdapter(adapter);

		// Asks for the first page with page size 20; the reply arrives in onResponse.
		requestTask = ApiRequests.getInstance().queryOrders(getActivity(),
				accountName, pageIndex, 20, this);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_order_fragment, container, false);
		initViews(v);

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Interrupts the last stored request when the fragment is destroyed.
		if ((requestTask != null) && (!requestTask.isCancelled()))
			requestTask.cancel(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onFailure(int requestId) {
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// cityName holds the order status and title the order code, as filled in by onResponse.
		StationInfo order = (StationInfo) parent
				.getAdapter().getItem(position);
		// Status "1" sends the cancelOrder request and keeps the order's score and distance (its
		// deal total and discount) for later use. Any other status opens the detail dialog titled
		// with its status label.
		if (order.cityName.equals("1")) {
			dealTotal = order.score;
			discount = order.distance;
			requestTask = ApiRequests.getInstance().cancelOrder(getActivity(),
					order.title, this);
		} else {
			new NewMyOrderDetailDialog(
					getOrderStatusText(order.cityName) + "订单",
					order.title, order.cityName,
					order.address).show(getFragmentManager(),
					"NewMyOrderDetailDialog");
		}
	}

	@Override
	public void onResponse(int def, int result, String response) {
		// Unknown ids fall through to the shared cleanup after the switch.
		switch (def) {
		case 41: {
			try {
				if (result == 0) {

					JSONObject resultJson = new JSONObject(response);
					// A null or missing orderHeadInfo leaves both the list and the views
					// unchanged.
					JSONArray array = resultJson.isNull("orderHeadInfo") ? null
							: resultJson.getJSONArray("orderHeadInfo");

					if (array != null) {
						if (pageIndex == 1)
							orders.clear();

						// Example: a reply of 13 orders is shorter than the page size of 20, so
						// noMoreData becomes true.
						if (array.length() < 20)
							noMoreData = true;

						int infoList = array.length();
						if (infoList > 0) {
							for (int i = 0; i < infoList; i++) {
								JSONObject orderJson = array
										.getJSONObject(i);
								if (orderJson != null) {
									StationInfo data = new StationInfo();
									data.title = orderJson
											.getString("orderCode");
									if (!orderJson
											.isNull("cashAccountMoney"))
										orderJson
												.getString("cashAccountMoney");
									// The field names do not match their content: score holds the
									// deal total, cityCode the creation time, cityName the status,
									// address the order type and distance the discount.
									data.score = (float) orderJson
											.getDouble("dealTotalMoney");
									data.cityCode = orderJson
											.isNull("orderCreateTime") ? null
											: orderJson
													.getString("orderCreateTime");
									data.cityName = orderJson
											.getString("orderStatus");
									data.address = orderJson
											.getString("orderType");
									data.distance = (float) orderJson
											.getDouble("discount");
									orders.add(data);
								}
							}
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						} else if (pageIndex < 2) {
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// A non-zero result shows the server text as a toast and swaps in the failure
					// image.
					ToastUtils.show(getActivity(), response);
					listView.setVisibility(View.GONE);
					emptyView.setImageResource(R.drawable.fote_mysb);
					emptyView.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				// A reply that is not valid JSON is logged and shows the same failure image.
				listView.setVisibility(View.GONE);
				emptyView.setImageResource(R.drawable.fote_mysb);
				emptyView.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 45:
			try {
				if (result == 0) {
					ArrayList<OilCard> cardList = new ArrayList<OilCard>();
					JSONObject resultJson = new JSONObject(response);

					String orderId = resultJson.getString("orderID");
					String totalAmount = resultJson.getString("totalAmount");
					String orderCreateTime = resultJson
							.getString("orderCreateTime");
					int orderType = resultJson.getInt("orderType");
					JSONArray orderDetailInfo = resultJson
							.getJSONArray("orderDetailInfo");

					OrderInfo info = new OrderInfo();
					// A null cashAccountMoney counts as 0.0.
					info.balance = Double
							.valueOf(resultJson.isNull("cashAccountMoney") ? "0.0"
									: resultJson.getString("cashAccountMoney"));
					info.orderId = orderId;
					info.stationName = orderCreateTime;
					// Example: a totalAmount of "100", a stored discount of 5 and a balance of 0
					// give a payAmount of 105 and a totalAmount of 100, so info.discount works
					// back to 5.
					info.payAmount = Double.valueOf(totalAmount) + discount
							+ info.balance;
					info.totalAmount = Double.valueOf(totalAmount);
					info.discount = (info.payAmount - (info.totalAmount + info.balance));

					// count tells OrderPaymentActivity the kind of order: 2 for type 1, 4 for type
					// 4, and 1 for every other type.
					if (orderType == 1) {
						info.count = 2; // 使用count标识交易类型
						for (int i = 0; i < orderDetailInfo.length(); i++) {
							JSONObject data = orderDetailInfo.getJSONObject(i);
							RangeInfo range = new RangeInfo();
							range.title = data.getString("oilCode");
							range.unit = data.getString("oilName");
							range.rate = (float) data.getDouble("price");
							range.minValue = data.getDouble("payNumber");

							// Detail rows with a pay number of zero or less are left out of
							// oilItems.
							if (range.minValue > 0)
								info.oilItems.add(new OilData(range.title,
										range.unit, range.rate, range.minValue));
						}

						Intent intent = new Intent(getActivity(),
								OrderPaymentActivity.class);
						intent.putExtra("keystorageorderinfo", info);
						// Request code 102 routes the result back to this fragment.
						getActivity().startActivityFromFragment(this, intent,
								102);
					} else if (orderType == 4) {
						info.count = 4; // 使用count标识交易类型
						// An empty orderDetailInfo makes this throw JSONException, which is
						// logged, and no screen opens.
						JSONObject data = orderDetailInfo.getJSONObject(0);
						Intent intent = new Intent(getActivity(),
								OrderPaymentActivity.class);
						intent.putExtra("keyyiyoubaoorderinfo", info);
						intent.putExtra("name", data.getString("oilName"));
						getActivity().startActivityFromFragment(this, intent,
								102);

					} else {// 购买油卡
						info.count = 1; // 使用count标识交易类型
						ArrayList<RangeInfo> rangeList = new ArrayList<RangeInfo>();
						for (int i = 0; i < orderDetailInfo.length(); i++) {
							JSONObject data = orderDetailInfo.getJSONObject(i);
							RangeInfo range = new RangeInfo();
							range.title = data.getString("oilCode");
							range.unit = data.getString("oilName");
							range.rate = (float) data.getDouble("price");
							range.minValue = data.getDouble("payNumber");
							String cardNo = Long.toString(data
									.getLong("cardNumber"));

							OilCard card = new OilCard();
							card.name = range.unit;
							card.oilCode = range.title;
							card.price = range.rate;
							// The pay number is truncated, so 2.7 becomes a quantity of 2.
							card.quantity = (int) range.minValue;
							card.type = 1;

							info.cards.add(card);
						}

						Intent intent = new Intent(getActivity(),
								OrderPaymentActivity.class);
						intent.putExtra("keystorageorderinfo", info);

						String cardType = resultJson.isNull("cardType") ? null
								: resultJson.getString("cardType");
						// Recipient details are added only when cardType is "2". Any recipient
						// field that is null is passed on as null.
						if ((cardType != null) && (cardType.equals("2"))) {
							String recipientName = resultJson
									.isNull("receivePeopleName") ? null
									: resultJson.getString("receivePeopleName");
							String recipientPhone = resultJson
									.isNull("receivePhoneNo") ? null : resultJson
									.getString("receivePhoneNo");
							String recipientAddress = resultJson
									.isNull("receiveAdress") ? null : resultJson
									.getString("receiveAdress");
							String recipientEmailAddress = resultJson
									.isNull("mailAdress") ? null : resultJson
									.getString("mailAdress");

							intent.putExtra("recipientName",
									recipientName == null ? null : recipientName.trim());
							intent.putExtra("recipientPhone",
									recipientPhone == null ? null : recipientPhone.trim());
							intent.putExtra("recipientAddress",
									recipientAddress == null ? null : recipientAddress.trim());
							intent.putExtra("recipientEmailAddress",
									recipientEmailAddress == null ? null : recipientEmailAddress.trim());
						}

						getActivity().startActivityFromFragment(this, intent,
								102);
					}
				}

				else
					ToastUtils.show(getActivity(), response);
			} catch (JSONException e) {
				// On a parse error no payment screen opens, but the cleanup after the switch still
				// dismisses the progress dialog.
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
			}
			break;
		}

		// Runs for every id, including a non-zero result.
		dismissProgress();

		// Ends a pull-to-refresh that is still in progress.
		if ((listView != null) && (listView.isRefreshing()))
			listView.onRefreshComplete();
	}

	@Override
	public void onStatusChanged(int def) {
		showProgress();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
	}
}
