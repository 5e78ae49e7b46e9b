/*
 * Lets the user review a transaction and submit it as an oil sale settlement. onCreate reads the
 * TransactionInfo and the oil item strings from the intent, and initViews then fills in the
 * totals, the masked account tab and a list sized to show every row. The send button turns each
 * item string into an OilSettlementItem, shows a progress dialog and submits through ApiRequests.
 * onResponse for request type 60 then opens InvoiceSettlementSuccessActivity with the commit time.
 * The back key is intercepted by a confirmation dialog.
 */
package com.brivivik.ecard.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.TransactionInfo;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.requestdata.OilSettlementItem;
import com.brivivik.ecard.requestdata.OilSettlementRequest;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceSettlementActivity extends ActivityBase implements View.OnClickListener, ResponseListener {

	private TextView typeView;

	private LinearLayout detailsLayout;

	private ImageButton toggleButton;

	private ListView itemList;

	private Button submitButton;

	private TextView oilTab;

	private TextView cardTab;

	/**
	 * Value 1 means the oil tab; the switch in initViews handles only that value.
	 */
	private int selectedTab = 1;

	private TransactionInfo transaction;

	String type;
	/**
	 * Raw strings from the "oilList" extra; each is split on "&" when the request is built.
	 */
	ArrayList oilItems;

	// Gives the list its full height so that all items are shown
	private void resizeListView() {
		ListAdapter adapter = itemList.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			int size = adapter.getCount();
			for (int i = 0; i < size; i++) {
				// Each row is built without a recycled view and measured unconstrained. For
				// example, three 100px rows with a 2px divider give 100×3 + 2×2 = 304px.
				View listItem = adapter.getView(i, null, itemList);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = itemList.getLayoutParams();
			params.height = totalHeight + itemList.getDividerHeight() * (adapter.getCount() - 1);
			itemList.setLayoutParams(params);
		}
	}

	private void initViews() {

		toggleButton = (ImageButton)findViewById(R.id.btnToggle);

		// The details start out shown, with the toggle hidden.
		toggleButton.setVisibility(View.GONE);

		detailsLayout = (LinearLayout) findViewById(R.id.layoutDetails);
		detailsLayout.setVisibility(View.VISIBLE);

		typeView = (TextView) findViewById(R.id.typeTextView);
		// onCreate sets type to "oil" before this runs, so the oil label is the one shown.
		if("oil".equals(type)) {
			typeView.setText("油品");
		} else {
			typeView.setText("油卡");
		}

		itemList = (ListView) findViewById(R.id.listview_oil_products);
		InvoiceOilAdapter adapter = new InvoiceOilAdapter(this, getApplicationContext());

		itemList.setAdapter(adapter);

		toggleButton.setOnClickListener(this);

		// Must run after setAdapter, because it measures the adapter's rows.
		resizeListView();

		TextView textView = (TextView) findViewById(R.id.commit_payment);
		// transaction must be non-null here, so the "dataTransactionInfo" extra is required;
		// amounts are formatted to two decimals.
		textView.setText(getString(R.string.total_fee,
				String.format("%.2f", transaction.amount)));

		textView = (TextView) findViewById(R.id.station_brand);
		textView.setText(getString(R.string.oil_station, transaction.transactionNo));

		textView = (TextView) findViewById(R.id.total_amount);
		textView.setText(String.format("%s        %.2f",
				getString(R.string.total_amount), transaction.amount));

		oilTab = (TextView) findViewById(R.id.tab_oil);
		
		String account = ECardApplication.getInstance().getUserData().userName;
		String card = ECardApplication.getInstance().getUserData().accountId;
		// Keeps only the first and last four characters of the account id. For example, 1234567890
		// becomes 1234******7890, so the tab reads user(1234******7890). An id shorter than four
		// characters throws.
		String card1 = card.substring(0, 4);
		String card2 = card.substring(card.length() - 4, card.length());
		String name = card1 + "******" + card2;
		name = account + "(" + name + ")";
		
		oilTab.setText(name);

		oilTab.setOnClickListener(this);

		cardTab = (TextView) findViewById(R.id.tab_card);
		cardTab.setOnClickListener(this);

		switch (selectedTab) {

		case 1:

			oilTab.setSelected(true);

			cardTab.setSelected(false);

			break;
		}

		submitButton = (Button) findViewById(R.id.btn_send);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payment_details);

		// Both extras must be present: initViews dereferences transaction, and the send button
		// iterates over oilItems.
		transaction = getIntent().getParcelableExtra("dataTransactionInfo");

		type = "oil";

		if("oil".equals(type)) {
			oilItems = getIntent().getStringArrayListExtra("oilList");
		}

		initViews();
	}

	SessionRequestTask requestTask;

	@Override
	protected void onDestroy() {
		// Cancels a request that is still running before the base class tears down.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// Rebuilds the masked account label and reselects the oil tab each time the activity
		// returns to the front, including after the bank-card screen opened from the card tab.
		// This relies on initViews having created oilTab in onCreate.
		String account = ECardApplication.getInstance().getUserData().userName;
		String card = ECardApplication.getInstance().getUserData().accountId;
		String card1 = card.substring(0, 4);
		String card2 = card.substring(card.length() - 4, card.length());
		String name = card1 + "******" + card2;
		name = account + "(" + name + ")";

		oilTab.setText(name);

		oilTab.setSelected(true);

		cardTab.setSelected(false);

		super.onResume();
	}

	private ProgressDialog progressDialog;

	private void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(
						InvoiceSettlementActivity.this);

				progressDialog.setMessage(getResources().getText(
						R.string.submit_message));

				// Not cancelable, so the dialog stays up until onResponse calls hideProgress.
				progressDialog.setCancelable(false);

				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);

				progressDialog
						.setOnCancelListener(new InvoiceCancelListener(this));
			}

			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStatusChanged(int requestType) {
	}

	@Override
	public void onResponse(int requestType, int statusCode, String response) {
		switch (requestType) {
		// Only submission replies (type 60) are handled; the progress is hidden after success,
		// after an error status and after a parse failure.
		case 60:
			try {
				if (statusCode == 0) {

					JSONObject json = new JSONObject(response);

					String time = json.isNull("requestTime") ? ""
							: json.getString("requestTime");
					// A missing, null or empty requestTime falls back to the current local time in
					// yyyy/MM/dd HH:mm:ss format.
					if(time.isEmpty()) {
						long current = System.currentTimeMillis();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						time = sdf.format(new Date(current));
					}
					Intent intent = new Intent(this,
							InvoiceSettlementSuccessActivity.class);
					Bundle bundle = new Bundle();
					// The success screen gets type 1 and the commit time, and finishing keeps the
					// back key from returning here.
					bundle.putInt("type", 1);
					bundle.putString("commit_time", time);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					ToastUtils.show(this, response);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hideProgress();
			break;
		}
	}

	@Override
	public void onFailure(int requestType) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnToggle:

			if (detailsLayout.getVisibility() == View.VISIBLE) {

				detailsLayout.setVisibility(View.GONE);

				toggleButton
						.setBackgroundResource(R.drawable.btn_oil_item_down);

			} else {

				detailsLayout.setVisibility(View.VISIBLE);

				toggleButton.setBackgroundResource(R.drawable.btn_oil_item_up);
			}

			break;

		case R.id.btn_send:

			// Disabled before submitting, so further taps do nothing while the request runs.
			submitButton.setEnabled(false);

			OilSettlementRequest request = new OilSettlementRequest();

			request.sailCode = transaction.transactionNo;
			// The account id fills both cardNumber and userId, and payType is the fixed code "3".
			request.cardNumber = ECardApplication.getInstance().getUserData().accountId;
			request.userId = ECardApplication.getInstance().getUserData().accountId;
			request.payType = "3";
			request.totalFree = transaction.amount;
			
			// each entry is "code&quantity&price&total&"
			for(int i = 0; i < oilItems.size(); i++) {
				OilSettlementItem item = new OilSettlementItem();
				String it = (String) oilItems.get(i);
				String[] products = it.split("&");
				item.oilCode = products[0].trim();
				item.payPriceDiscountAfter = Double.parseDouble(products[2].trim());
				item.payNumber = Double.parseDouble(products[1].trim());
				request.oilInfo.add(item);
			}

			showProgress();

			// Kept so that onDestroy can cancel it; the reply arrives in onResponse.
			requestTask = ApiRequests.getInstance().submitSale(
					InvoiceSettlementActivity.this, request, this);

			break;

		case R.id.tab_oil:

			oilTab.setSelected(true);

			cardTab.setSelected(false);

			selectedTab = 1;

			break;

		case R.id.tab_card:

			oilTab.setSelected(false);

			cardTab.setSelected(true);
			
			// Opens the bank-card screen; when the user comes back, onResume selects the oil tab
			// again.
			startActivity(new Intent(this, BoundBankCardActivity.class));

			break;
		}
	}

	@Override
	public void onBackPressed() {

		// The back key never closes the activity directly; the dialog's confirm and cancel
		// listeners decide what happens.
		final MessageDialog2 finishDialog = new MessageDialog2(
				InvoiceSettlementActivity.this, "提示",
				getString(R.string.submit_error_message));

		finishDialog.setCanceledOnTouchOutside(false);

		finishDialog.getWindow().setWindowAnimations(R.style.MessageDialogStyle);

		finishDialog.setConfirmListener(new InvoiceFinishListener(this));

		finishDialog.setCancelListener(new InvoiceSubmitListener(this));

		finishDialog.show();
	}
}
