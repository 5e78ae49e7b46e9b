/*
 * Shows a pull-to-refresh list of instalment products fetched with ApiRequests.queryIndexRange,
 * turns each JSON row into an InstalmentsProductList item, and opens InstalmentsProductDetails
 * when a row is tapped. onCreateView builds the views and sends the first request. The callbacks
 * onStatusChanged, onResponse and onFailure show and hide a progress dialog and end any running
 * refresh. The items list is shared by onResponse, the adapter and onItemClick, and page decides
 * whether a reply starts a fresh list.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.InstalmentsProductDetails;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.InstalmentsProductList;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OilStorageInstalmentsFragment extends FragmentBase implements AdapterView.OnItemClickListener, ResponseListener {

	private ProductAdapter adapter;

	private ProgressDialog progressDialog;

	PullToRefreshListView listView;

	/**
	 * Backing list for the adapter; onResponse appends parsed items to it and then calls
	 * notifyDataSetChanged, and onItemClick reads from it.
	 */
	private ArrayList items;

	SessionRequestTask requestTask;

	private ImageView emptyImage;

	/**
	 * One more than the rows received since the last reset to 1, and the start index passed to
	 * queryIndexRange; a value of 1 marks the first page, which clears items before appending.
	 */
	int page = 1;
	boolean hasMore = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.instalments_index_layout, container, false);
		initViews(view);

		// initViews has just assigned both fields, so this check passes and range 1 to 21 is
		// requested on every view creation.
		if (items != null && adapter != null) {
			page = 1;
			requestTask = ApiRequests.getInstance().queryIndexRange(getActivity(), this, page, page + 20);
		}

		return view;
	}

	private void initViews(View view) {
		items = new ArrayList();
		adapter = new ProductAdapter(getActivity(), items);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv);
		listView.setOnItemClickListener(this);

		listView.setOnRefreshListener(new RefreshListener(OilStorageInstalmentsFragment.this));

		listView.setAdapter(adapter);
		emptyImage = (ImageView) view.findViewById(R.id.empty_bg_image);

		emptyImage.setImageResource(R.drawable.no_data);
		emptyImage.setVisibility(View.GONE);
	}

	/**
	 * Creates the dialog on first use and reuses it until dismissProgress clears the field; any
	 * exception while building or showing it is printed and swallowed.
	 */
	private void showProgress() {

		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(R.string.loading));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new ProgressCancelListener(this));
			}

			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void dismissProgress() {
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
	public void onDestroy() {
		super.onDestroy();
		// Cancels a request still in flight when the fragment is destroyed.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index, long l) {
		// Positions from the pull-to-refresh list are one higher than the item index, so position
		// 1 opens items.get(0).
		InstalmentsProductList list = (InstalmentsProductList) items.get(index - 1);
		Intent intent = new Intent(getActivity(), InstalmentsProductDetails.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("item", list);
		intent.putExtra("bundle", bundle);
		startActivity(intent);

	}

	@Override
	public void onStatusChanged(int status) {
		showProgress();
	}

	@Override
	public void onResponse(int requestCode, int statusCode, String response) {
		Log.e("responseBody", response);
		switch (requestCode) {

		// Only request code 110 is parsed; any other code goes straight to the cleanup after the
		// switch.
		case 110:
			try {

				if (statusCode == 0) {
					JSONObject jsonObject = new JSONObject(response);
					// If count is missing or JSON null, getInt throws here and the catch block
					// shows the server-error image.
					if (jsonObject.getInt("count") == 0) {
						emptyImage.setVisibility(View.VISIBLE);
					}
					int count = jsonObject.isNull("count") ? 0 : jsonObject.getInt("count");
					JSONArray array = jsonObject.isNull("futures") ? null : jsonObject.getJSONArray("futures");

					if (array != null) {
						if (page == 1) {
							items.clear();
						}
						// Example: on the first page with 20 rows and count 30, page goes from 1
						// to 21, which is not above 30, so hasMore is left as it was.
						page += array.length();
						if (page > count) {
							hasMore = true;
						}
						int length = array.length();
						if (length > 0) {

							for (int i = 0; i < length; i++) {
								JSONObject obj = array.getJSONObject(i);
								if (obj != null) {

									InstalmentsProductList item = new InstalmentsProductList();
									// futuresId has no null guard, so a row without it throws,
									// stops the loop and lands in the catch block; rows added
									// before it stay in items.
									item.futuresId = obj.getString("futuresId");
									item.futuresCode = obj.isNull("futuresCode") ? null : obj.getString("futuresCode");
									item.name = obj.isNull("name") ? null : obj.getString("name");
									item.saleBeginTime = obj.isNull("saleBeginTime") ? null : obj.getString("saleBeginTime");
									item.saleEndTime = obj.isNull("saleEndTime") ? null : obj.getString("saleEndTime");
									item.areaCode = obj.isNull("areaCode") ? null : obj.getString("areaCode");
									item.areaName = obj.isNull("areaName") ? null : obj.getString("areaName");
									item.describe = obj.isNull("describe") ? "" : obj.getString("describe");
									item.freezingPeriod = obj.isNull("freezingPeriod") ? 0 : obj.getInt("freezingPeriod");
									item.total = obj.isNull("total") ? 0 : obj.getInt("total");
									item.remainNum = obj.isNull("remainNum") ? 0 : obj.getInt("remainNum");
									item.singlePurchaseLimit = obj.isNull("singlePurchaseLimit") ? 0 : obj.getInt("singlePurchaseLimit");
									item.showUrl = obj.isNull("showUrl") ? "" : obj.getString("showUrl");
									item.salePrice = obj.isNull("salePrice") ? 0 : obj.getDouble("salePrice");
									item.systemPrice = obj.isNull("systemPrice") ? 0 : obj.getDouble("systemPrice");
									item.yieldRate = obj.isNull("yield") ? 0 : obj.getDouble("yield");
									item.totalAmount = obj.isNull("totalAmount") ? 0 : obj.getInt("totalAmount");
									item.type = obj.isNull("type") ? "" : obj.getString("type");
									item.unitPrice = obj.isNull("unitPrice") ? 0 : obj.getDouble("unitPrice");
									item.totalGivenAmount = obj.isNull("totalGivenAmount") ? 0 : obj.getInt("totalGivenAmount");
									item.typeName = obj.isNull("typeName") ? "" : obj.getString("typeName");

									items.add(item);
								}
							}
							listView.setVisibility(View.VISIBLE);

							emptyImage.setVisibility(View.GONE);

							adapter.notifyDataSetChanged();

						} else {
							// No rows came back and page was not advanced, so a page below 2 means
							// this was the first page and the empty image replaces the list.
							if (page < 2) {
								listView.setVisibility(View.GONE);
								emptyImage.setVisibility(View.VISIBLE);
							}
						}

					}

				} else {
					// A non-zero status shows the raw response text as a toast and swaps the list
					// for the server-error image.
					ToastUtils.show(getActivity(), response);
					listView.setVisibility(View.GONE);
					emptyImage.setImageResource(R.drawable.server_error);
					emptyImage.setVisibility(View.VISIBLE);

				}
			} catch (Exception e) {
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				listView.setVisibility(View.GONE);
				emptyImage.setImageResource(R.drawable.server_error);
				emptyImage.setVisibility(View.VISIBLE);
			}
			break;

		}

		// Runs after every request code and parse outcome, the catch path included, so the dialog
		// and the refresh spinner are stopped.
		dismissProgress();
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}

	}

	@Override
	public void onFailure(int requestCode) {
		dismissProgress();
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

}
