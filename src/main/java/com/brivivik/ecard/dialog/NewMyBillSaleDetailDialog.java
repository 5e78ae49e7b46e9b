/*
 * Shows the detail of one sale in a dialog. When the view is created, it binds its views and sends
 * a sale-detail query keyed by the sale id. The query's callbacks first show a loading indicator,
 * then fill the header, the item list and a status panel from the JSON reply. The status string
 * passed at construction picks which status panel, if any, appears. Destroying the fragment
 * cancels a pending query and hides the indicator.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.CategoryInfo;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

public class NewMyBillSaleDetailDialog extends DialogFragment implements
		View.OnClickListener, ResponseListener {

	private TextView priceText;
	private TextView timeText;
	private TextView orderIdText;
	private ListView detailList;
	private TextView hintText;
	private RelativeLayout detailLayout;
	private RelativeLayout statusLayout;
	private TextView dateLabel;
	private TextView statusText;
	private TextView requestTimeText;
	private TextView arrivalTimeText;
	private ImageView statusIcon;
	private CategoryInfo orderInfo;

	private String saleId;
	private String status;
	/**
	 * Maps a section label to its formatted item rows. A new map is built on each successful
	 * reply, and its insertion order is kept.
	 */
	LinkedHashMap detailsMap;
	BillSaleDetailAdapter adapter;
	private Context context;
	private SessionRequestTask request;
	/**
	 * Created anew on each onStatusChanged call and released in onDestroy.
	 */
	private LoadingDialogHelper loadingDialog;

	/**
	 * The framework uses this constructor when it recreates the fragment, so every value the
	 * dialog needs has to come from the arguments bundle.
	 */
	public NewMyBillSaleDetailDialog() {
	}

	/**
	 * The sale and its status are kept in the arguments, so a dialog that the framework recreates
	 * loads the same sale again.
	 */
	public NewMyBillSaleDetailDialog(Context context, String saleId,
			String status) {
		this.context = context;
		Bundle args = new Bundle();
		args.putString("saleId", saleId);
		args.putString("status", status);
		setArguments(args);
	}

	private void initViews(View v) {
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		hintText = (TextView) v.findViewById(R.id.message_hint);
		TextView closeText = (TextView) v.findViewById(R.id.button_close);
		closeText.setOnClickListener(new BillSaleDetailCloseListener(this));
		statusLayout = (RelativeLayout) v.findViewById(R.id.layout_status);
		// Stays hidden unless the reply's status code shows a status panel.
		statusLayout.setVisibility(View.INVISIBLE);
		dateLabel = (TextView) v.findViewById(R.id.text_status_time);
		statusText = (TextView) v.findViewById(R.id.text_status);
		requestTimeText = (TextView) v.findViewById(R.id.text_request_time);
		arrivalTimeText = (TextView) v.findViewById(R.id.text_arrival_time);
		statusIcon = (ImageView) v.findViewById(R.id.image_status_icon);
		orderIdText = (TextView) v.findViewById(R.id.text_billsale_status);
		orderIdText = (TextView) v.findViewById(R.id.text_billsale_status);
		priceText = (TextView) v.findViewById(R.id.text_billsale_price);
		timeText = (TextView) v.findViewById(R.id.text_billsale_time);
		detailList = (ListView) v.findViewById(R.id.list_billsale_detail);
		detailLayout = (RelativeLayout) v.findViewById(R.id.layout_list);
		// The list area stays hidden until a successful reply fills the adapter.
		detailLayout.setVisibility(View.INVISIBLE);
		// A fresh holder on each view creation, so each reply's item entries are added to an empty
		// list.
		orderInfo = new CategoryInfo();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These keys must match the ones the constructor writes.
		this.saleId = getArguments().getString("saleId");
		this.status = getArguments().getString("status");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.bill_sale_record_dialog, container,
				false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().setWindowAnimations(R.style.Animation_Dialog);
		initViews(v);
		// The query starts only after initViews has bound the views, because the reply writes
		// straight into them. Each time the view is recreated, a new query is sent.
		request = ApiRequests.getInstance().querySaleDetail(getActivity(),
				saleId, this);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops a reply that arrives late from reaching a dialog that is already gone.
		if (request != null && !request.isCancelled()) {
			request.cancel(true);
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStatusChanged(int requestCode) {
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int result, String data) {
		switch (requestCode) {
		// Only request code 46 is parsed; any other code skips straight to hiding the loading
		// indicator.
		case 46: // sale detail
			try {
				if (result == 0) {
					ArrayList<String> array = new ArrayList<String>();
					detailsMap = new LinkedHashMap<String, ArrayList<String>>();
					JSONObject object = new JSONObject(data);
					orderInfo.title = object.getString("sailID");
					orderInfo.score = (float) object.getDouble("totleprice");
					orderInfo.code = object.getString("orderCreateTime");
					// A null or empty request time falls back to the order creation time, so the
					// status panel always has a time to show.
					String requestTime = object.isNull("requestTime") ? ""
							: object.getString("requestTime");
					if (requestTime.isEmpty()) {
						requestTime = orderInfo.code;
					}
					String updateTime = object.isNull("updateTime") ? ""
							: object.getString("updateTime");

					JSONArray detailArray = object
							.getJSONArray("sailDetailInfo");
					orderIdText.setText(orderInfo.title);
					priceText
							.setText(String.format("\uffe5" + "%.2f", orderInfo.score));
					timeText.setText(orderInfo.code);
					hintText.setVisibility(View.INVISIBLE);
					for (int i = 0; i < detailArray.length(); i++) {
						JSONObject detailObject = detailArray.getJSONObject(i);
						RangeInfo detailInfo = new RangeInfo();
						detailInfo.title = detailObject.getString("oilCode");
						detailInfo.unit = detailObject.getString("oilName");
						detailInfo.rate = (float) detailObject
								.getDouble("price");
						detailInfo.minValue = detailObject
								.getDouble("payNumber");
						// The line total is unit price times quantity, for example 7.5 × 40 = 300,
						// which is formatted as "300.00".
						double total = detailInfo.rate * detailInfo.minValue;
						// Each row joins the name, quantity, unit price and total, each followed
						// by '&', for example "name&40.00&7.50&300.00&".
						String detail = String.format("%s&%s&%s&%s&",
								detailInfo.unit,
								String.format("%.2f", detailInfo.minValue),
								String.format("%.2f", detailInfo.rate),
								String.format("%.2f", total));
						array.add(detail);
						orderInfo.items.add(detailInfo);
					}
					// All rows go under a single section key, so the adapter receives a map with
					// one entry.
					detailsMap.put("油品", array);
					detailLayout.setVisibility(View.VISIBLE);
					adapter = new BillSaleDetailAdapter(this, getActivity(),
							detailsMap);
					detailList.setAdapter(adapter);
					// Code "2" shows the request and update times with the failure colour; code
					// "3" leaves the panel hidden. Codes "4" and "6" show a fixed failure message
					// with an empty arrival time, and code "5" shows an estimated arrival.
					if (status.equals("2")) {
						statusLayout.setVisibility(View.VISIBLE);
						requestTimeText.setText(requestTime);
						arrivalTimeText.setText(updateTime);
						statusText
								.setTextColor(getResources().getColor(
										R.color.arrival_failure_color));
					} else if (status.equals("3")) {
					} else if (status.equals("4")) {
						statusLayout.setVisibility(View.VISIBLE);
						requestTimeText.setText(requestTime);
						statusText.setText("银联退单，交易失败");
						arrivalTimeText.setText("");
						statusIcon
								.setImageResource(R.drawable.bill_status_failure);
					} else if (status.equals("5")) {
						statusLayout.setVisibility(View.VISIBLE);
						requestTimeText.setText(requestTime);
						statusText.setText("预计到账时间");
						if (!requestTime.isEmpty()) {
							// The estimate is the parsed request time plus 2 × 60 × 60 × 1000 =
							// 7,200,000 ms, so a request at 10:15:00 shows 12:15:00 in yyyy/MM/dd
							// HH:mm:ss form.
							long time = new Date(requestTime).getTime() + 2
									* 60 * 60 * 1000;
							SimpleDateFormat format = new SimpleDateFormat(
									"yyyy/MM/dd HH:mm:ss");
							String date = format.format(new Date(time));
							arrivalTimeText.setText(date);
						} else {
							arrivalTimeText.setText("");
						}
						statusIcon
								.setImageResource(R.drawable.bill_status_failure);
					} else if (status.equals("6")) {
						statusLayout.setVisibility(View.VISIBLE);
						requestTimeText.setText(requestTime);
						statusText.setText("加油站已撤单");
						arrivalTimeText.setText("");
						statusIcon
								.setImageResource(R.drawable.bill_status_failure);
					}
				} else {
					// On a non-zero result, the data string itself is shown as the toast text.
					ToastUtils.showToast(getActivity(), data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// The loading indicator is hidden whatever the request code or result, which assumes
		// onStatusChanged has already created it.
		loadingDialog.setLoading(false);
	}

	@Override
	public void onFailure(int requestCode) {

	}

}
