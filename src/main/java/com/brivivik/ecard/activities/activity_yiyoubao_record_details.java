/*
 * Shows one recorded item passed in the launching intent and lists its detail rows fetched from
 * the server. initViews fills the summary fields from the parcelable iteminfo extra and attaches
 * an empty list adapter. onStart requests the details by the item's orderId each time the screen
 * starts, with this activity as the response listener. onStatusChanged shows a progress dialog;
 * onResponse hides it, turns the honourHistoryInfo array into ampersand-joined strings and hands
 * them to DetailsItemAdapter under a single map key. onDestroy cancels an unfinished query.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.Query_Yiyoubao_Record_ResponseData;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_yiyoubao_record_details extends ActivityBase implements
		ResponseListener {
	/**
	 * The summary record from the intent. It stays null when the iteminfo extra is absent, and
	 * onStart then sends no query.
	 */
	private Query_Yiyoubao_Record_ResponseData HISTORY_DATA_LIST;
	private DetailsItemAdapter detailAdapter;
	private ListView listView;
	private ImageView emptyView;
	/**
	 * Row strings for the adapter. The same list is cleared and refilled for each response and
	 * stored as the map's only value.
	 */
	private ArrayList items;
	/**
	 * Insertion-ordered map from section title to row list, shared by reference with
	 * detailAdapter.
	 */
	private LinkedHashMap oilDetailMap;
	SessionRequestTask queryTask;
	private ProgressDialog progressDialog;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Every summary line below dereferences HISTORY_DATA_LIST, so the launching intent must
		// carry iteminfo.
		if (getIntent().hasExtra("iteminfo")) {
			HISTORY_DATA_LIST = getIntent().getParcelableExtra("iteminfo");
		}
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_Time))
				.setText(HISTORY_DATA_LIST.createTime);
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_value))
				.setText(String.valueOf(HISTORY_DATA_LIST.fee));
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_allValue))
				.setText(String.valueOf(HISTORY_DATA_LIST.total));
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_singel))
				.setText(String.valueOf(HISTORY_DATA_LIST.amount));
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_name))
				.setText(CommonUtil.formatText(HISTORY_DATA_LIST.title));
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_count))
				.setText(String.valueOf(HISTORY_DATA_LIST.count));
		((TextView) findViewById(R.id.activity_yiyoubao_record_details_Remark))
				.setText(CommonUtil.formatText(HISTORY_DATA_LIST.memo));
		TextView state = (TextView) findViewById(R.id.activity_yiyoubao_record_details_state);
		// The three state constants map to three labels; any other state value sets no text.
		if (HISTORY_DATA_LIST.state == Query_Yiyoubao_Record_ResponseData.KIND_NONE) {
			state.setText("冻结期");
		} else if (HISTORY_DATA_LIST.state == Query_Yiyoubao_Record_ResponseData.KIND_SINGLE) {
			state.setText("兑现期");
		} else if (HISTORY_DATA_LIST.state == Query_Yiyoubao_Record_ResponseData.KIND_MULTI) {
			state.setText("已兑现");
		}
		items = new ArrayList();
		listView = (ListView) super.findViewById(R.id.activity_yiyoubao_record_details_listview);
		oilDetailMap = new LinkedHashMap();
		// The adapter starts with the empty map; onResponse fills it later.
		detailAdapter = new DetailsItemAdapter(this, this, oilDetailMap);
		listView.setAdapter(detailAdapter);
		// 空白列表
		emptyView = (ImageView) super
				.findViewById(R.id.activity_yiyoubao_record_details_listview_empty);
		emptyView.setImageResource(R.drawable.gm_pic_zanwu);
		// The empty image starts hidden; onResponse decides whether the list or this image is
		// shown.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yiyoubao_record_details);
		initViews();
	}

	/**
	 * 弹出加载对话框
	 **/
	private void showProgress() {
		try {
			// The dialog is built once and reused until hideProgress drops it. Cancelling it goes
			// to DetailsCancelListener.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getResources().getText(
						R.string.wait_loading_tip));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				// The back key can cancel the dialog, but touches outside it cannot.
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new DetailsCancelListener(this));
			}
			progressDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载对话框
	 **/
	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Set to null so the next showProgress builds a fresh dialog.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {

		// Replaces the default action bar with a custom view that has a left back control. The
		// right button and right layout are INVISIBLE, so they still take up their space.
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_actionbar_normal));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View actionBarView = inflater.inflate(R.layout.actionbar_common, null);

		leftButton = (ImageButton) actionBarView
				.findViewById(R.id.actionbar_common_leftBt);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.bt_back_actionbar_selector));

		RippleView leftLayout = (RippleView) actionBarView
				.findViewById(R.id.actionbar_common_leftLayout);
		leftLayout.setOnRippleCompleteListener(new DetailsBackListener(this));

		rightButton = (ImageButton) actionBarView
				.findViewById(R.id.actionbar_common_rightBt);
		rightButton.setVisibility(View.INVISIBLE);

		RippleView homeView = (RippleView) actionBarView
				.findViewById(R.id.actionbar_common_rightLayout);
		homeView.setVisibility(View.INVISIBLE);

		actionBar.setCustomView(actionBarView);
		actionBar.show();
	}

	@Override
	public void onStatusChanged(int state) {
		// Any status change, whatever its value, shows the progress dialog.
		showProgress();
	}

	@Override
	public void onResponse(int id, int status, String response) {
		// The dialog is hidden before parsing, for every id and status.
		hideProgress();
		switch (id) {
		// Only id 113 is handled; other ids are ignored once the dialog is closed.
		case 113: {
			// Both are cleared up front, so an empty or failed response leaves no old rows in the
			// map.
			items.clear();
			oilDetailMap.clear();
			try {
				if (status == 0) {// 数据请求成功
					JSONObject responseData = new JSONObject(response);
					JSONArray result = responseData
							.getJSONArray("honourHistoryInfo");
					if (result.length() > 0) {
						for (int index = 0; index < result.length(); index++) {
							JSONObject itemObj = result.getJSONObject(index);
							// Null fields default to "0.00" for amounts and to "" for text.
							String amount = itemObj.isNull("amount") ? "0.00"
									: itemObj.getString("amount");
							String sailUnitPrice = itemObj
									.isNull("sailUnitPrice") ? "0.00" : itemObj
									.getString("sailUnitPrice");
							String createTime = itemObj.isNull("createTime") ? ""
									: itemObj.getString("createTime");
							String oilCode = itemObj.isNull("oilCode") ? ""
									: itemObj.getString("oilCode");
							String totalValue = itemObj.isNull("totalValue") ? "0.00"
									: itemObj.getString("totalValue");
							// Each row holds the amount, sale unit price, total and time, each
							// followed by "&". For example, amount "20", a null price, total "100"
							// and a null time give "20&0.00&100&&".
							String item = String
									.format("%s&%s&%s&%s&", amount,
											sailUnitPrice, totalValue,
											createTime);

							items.add(item);
						}
						// Because the map was cleared above, this single key makes up the whole
						// map content after each response.
						oilDetailMap.put("易油宝", items);
						detailAdapter.setItems(oilDetailMap);
						detailAdapter.notifyDataSetChanged();
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {// 没有数据
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						detailAdapter.notifyDataSetChanged();
					}

				} else {// 数据请求失败
					// On a failed status, the response text is shown as a toast, then the empty
					// image replaces the list.
					ToastUtils.showToast(ECardApplication.getInstance(), response);
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					detailAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
			}
		}
			break;
		}
	}

	@Override
	public void onFailure(int id) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that is not already cancelled is cancelled and cleared; a cancelled task
		// stays in the field.
		if (queryTask != null) {
			if (!queryTask.isCancelled()) {
				queryTask.cancel(true);
				queryTask = null;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start, so returning to the screen fetches the data again and rebuilds
		// the list.
		if (HISTORY_DATA_LIST != null) {
			// The returned task is kept so that onDestroy can cancel it.
			queryTask = ApiRequests
					.getInstance()
					.queryOilDetail(this, this, HISTORY_DATA_LIST.orderId);
		}

	}
}
