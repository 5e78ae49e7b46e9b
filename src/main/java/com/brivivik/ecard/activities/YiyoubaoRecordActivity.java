/*
 * Lists the user's records in a pull-to-refresh list, loading them in pages of up to 20 through
 * request code 111. initList builds the list and asks for the first range, starting at
 * loadedCount. onStatusChanged shows a progress dialog, and onResponse parses the futures array
 * into Query_Yiyoubao_Record_ResponseData items, advances loadedCount and flags reachedEnd. The
 * adapter receives the records list itself, so adding items and calling notifyDataSetChanged
 * refreshes the rows. Tapping a row opens a detail screen unless the item's state is KIND_NONE.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.Query_Yiyoubao_Record_ResponseData;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.widget.RippleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YiyoubaoRecordActivity extends ActivityBase implements
		AdapterView.OnItemClickListener, ResponseListener {
	/* 属性 */
	boolean reachedEnd = false;
	private ProgressDialog progressDialog;
	PullToRefreshListView listView;
	private YiyoubaoRecordAdapter adapter;
	private ImageView emptyView;
	private ArrayList records;
	SessionRequestTask requestTask;
	/**
	 * 1-based position of the next record to request; it stays at 1 until a page with records
	 * arrives.
	 */
	int loadedCount = 1;

	private void initList() {
		records = new ArrayList();
		adapter = new YiyoubaoRecordAdapter(this, this, records);
		listView = (PullToRefreshListView) findViewById(R.id.prl_ecard_record_list);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new YiyoubaoRecordRefreshListener(this));
		listView.setAdapter(adapter);

		emptyView = (ImageView) findViewById(R.id.n_ecard_record_empty);
		emptyView.setImageResource(R.drawable.empty_yiyoubao_record);
		emptyView.setVisibility(View.GONE);
		if (records != null && adapter != null) {
			// The range runs from loadedCount to loadedCount + 20, so the first request asks for 1
			// to 21.
			requestTask = ApiRequests.getInstance().queryOilRecordRange(this, this,
					loadedCount, loadedCount + 20);
		}
	}

	private void showProgress() {
		try {
			// The dialog is built once and then reused; cancelling it with back goes to
			// YiyoubaoRecordCancelListener, while touches outside it are ignored.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getResources().getText(
						R.string.hint_message_send));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new YiyoubaoRecordCancelListener(this));
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Dropping the reference makes the next showProgress build a fresh dialog.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化标题
	@SuppressWarnings("static-access")
	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.bg_title_bar));
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customNav = li.inflate(R.layout.layout_widget_actionbar, null);
		// 监听返回事件
		leftButton = (ImageButton) customNav
				.findViewById(R.id.actionbar_btn_left);
		leftButton.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_btn_back));
		RippleView leftNav = (RippleView) customNav
				.findViewById(R.id.rp_actionbar_left);
		leftNav.setOnRippleCompleteListener(new YiyoubaoRecordBackListener(this));

		rightButton = (ImageButton) customNav
				.findViewById(R.id.actionbar_btn_right);
		// The right button and its container are made invisible, keeping their space in the bar.
		rightButton.setVisibility(View.INVISIBLE);
		View rightNav = customNav.findViewById(R.id.rp_actionbar_right);
		rightNav.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customNav);
		actionBar.show();
	}

	@Override
	public void onStatusChanged(int requestCode) {
		showProgress();
	}

	// 接收返回的数据
	@Override
	public void onResponse(int requestCode, int errorCode, String response) {
		switch (requestCode) {
		case 111:
			if (errorCode == 0) {
				try {
					JSONObject json = new JSONObject(response);
					// A missing count reads as 0, so reachedEnd is set as soon as any futures
					// array arrives.
					int count = json.isNull("count") ? 0 : json.getInt("count");
					JSONArray list = json.isNull("futures") ? null : json
							.getJSONArray("futures");
					// A null futures array swaps in the empty_yiyoubao image, while an empty array
					// keeps the image set in initList.
					if (list == null) {
						listView.setVisibility(View.GONE);
						emptyView.setImageResource(R.drawable.empty_yiyoubao);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						// While loadedCount is still 1, the incoming page replaces the list
						// instead of being appended to it.
						if (loadedCount == 1) {
							this.records.clear();
						}
						// Advanced by the records received; with count 45, pages of 20, 20 and 5
						// take it from 1 to 46, and reachedEnd is set once it passes 45.
						loadedCount += list.length();
						if (loadedCount > count) {
							reachedEnd = true;
						}
						int size = list.length();
						if (size > 0) {
							for (int i = 0; i < size; i++) {
								JSONObject tmp = list.getJSONObject(i);
								if (tmp != null) {
									// Missing text fields become "" except id and name, which
									// become null, and missing numbers become 0.
									Query_Yiyoubao_Record_ResponseData item = new Query_Yiyoubao_Record_ResponseData();
									// 明细id
									item.orderId = tmp.isNull("id") ? null : tmp
											.getString("id");
									// 名称
									item.title = tmp.isNull("name") ? null : tmp
											.getString("name");
									// 描述
									item.memo = tmp.isNull("describe") ? ""
											: tmp.getString("describe");
									// 锁定期
									item.count = tmp.isNull("freezingPeriod") ? 0
											: tmp.getInt("freezingPeriod");
									// 购买时间
									item.createTime = tmp.isNull("buyTime") ? ""
											: tmp.getString("buyTime");
									// 明细链接
									item.type = tmp.isNull("showUrl") ? "" : tmp
											.getString("showUrl");
									// 明细状态
									item.state = tmp.isNull("status") ? 0
											: tmp.getInt("status");
									item.total = tmp.isNull("totalPrice") ? 0
											: tmp.getDouble("totalPrice");
									item.amount = tmp.isNull("honourNumber") ? 0
											: tmp.getDouble("honourNumber");
									item.fee = tmp.isNull("honourValue") ? 0
											: tmp.getDouble("honourValue");
									item.endTime = tmp.isNull("futuresDate") ? ""
											: tmp.getString("futuresDate");
									item.note = tmp.isNull("futuresEffect") ? ""
											: tmp.getString("futuresEffect");
									records.add(item);
								}
							}
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						} else {
							// An empty page hides the list only if nothing was loaded before,
							// since loadedCount stays at 1 when the first page is empty.
							if (loadedCount < 2) {
								listView.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
					// A parse failure hides the list and shows the empty_yiyoubao image, just as a
					// missing array does.
					listView.setVisibility(View.GONE);
					emptyView.setImageResource(R.drawable.empty_yiyoubao);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		// The progress dialog and the refresh indicator are cleared after every response,
		// including error codes and other request codes.
		hideProgress();
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_records);
		initList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
	}

	// 点击单条事件
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Row positions are one ahead of the records list, so row position 1 maps to
		// records.get(0).
		Query_Yiyoubao_Record_ResponseData bean = (Query_Yiyoubao_Record_ResponseData) this.records
				.get(position - 1);
		if (bean.state != Query_Yiyoubao_Record_ResponseData.KIND_NONE) {
			Intent intent = new Intent(this,
					activity_yiyoubao_record_details.class);
			// The tapped record itself is passed to the detail activity under the key "iteminfo".
			intent.putExtra("iteminfo", bean);
			startActivity(intent);
		} else {
			Toast.makeText(ECardApplication.getInstance(), "您的产品已进入冻结期",
					Toast.LENGTH_SHORT).show();
		}

	}
}
