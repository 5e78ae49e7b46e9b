/*
 * Shows a paged list of OilRecord rows in one of four views chosen by the oil_record_from_type
 * argument (default 1), loaded through ApiRequests with a page size of 20. onResume builds an
 * OilTradeAdapter over the records list, sets the title and starts the query that matches
 * recordType. The reply arrives in onResponse, which parses the JSON array for its request code
 * into OilRecord objects, clears the list when page is 1, and switches between the list and an
 * empty-state image. onStatusChanged shows a progress dialog, and onResponse dismisses it and ends
 * any pull-to-refresh. In the type 1 view, tapping a row opens QRActivity with that record's order
 * data.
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.QRActivity;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.respondata.OilRecord;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilRecordForSlaveFragment extends FragmentBase implements AdapterView.OnItemClickListener,ResponseListener{
	PullToRefreshListView recordList;
	private OilTradeAdapter adapter;
	/**
	 * Created in initViews and passed to each new adapter in onResume. onResponse clears it only
	 * when a page-1 reply arrives, and onItemClick indexes it with the list header offset.
	 */
	private ArrayList records;
	String account;
	/**
	 * The task of the latest query, which onDestroy cancels.
	 */
	SessionRequestTask requestTask;
	private ProgressDialog progressDialog;
	private ImageView emptyImage;
	private TextView titleView;
	/**
	 * page is sent as the query's page number, and a value of 1 makes onResponse clear records
	 * before adding; noMore is set when a reply holds fewer than 20 items.
	 */
	int page=1;
	boolean noMore=false;
	/**
	 * Set in onCreate from the arguments. Values 1 to 4 select the title and the query in
	 * onResume, and only 1 makes rows clickable.
	 */
	int recordType=1;
	
	/**
	 * Creates the dialog on first use and reuses it until dismissProgressDialog drops it. A touch
	 * outside does not cancel it, but a cancel does reach OilRecordSlaveCancelListener. Any
	 * exception is printed and swallowed.
	 */
	private void showProgressDialog() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(
						R.string.loading));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new OilRecordSlaveCancelListener(this));
				
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the views, registers this fragment for row taps and a refresh listener, and reads the
	 * account id. An empty account starts LoginActivity, but the method still goes on to set up
	 * the empty image, which starts hidden.
	 */
	private void initViews(View view){
		titleView=(TextView) view.findViewById(R.id.title_view_name);
		recordList=(PullToRefreshListView) view.findViewById(R.id.listview_oil_record);
		recordList.setOnItemClickListener(this);
		recordList.setOnRefreshListener(new OilRecordSlaveRefreshListener(this));
		records = new ArrayList();
		account=ECardApplication.getInstance().getUserData().accountId;
		if (account.isEmpty()){
			Intent intent=new Intent(getActivity(),LoginActivity.class);
			getActivity().startActivity(intent);
		}
		emptyImage=(ImageView) view.findViewById(R.id.empty_record_image);
		emptyImage.setImageResource(R.drawable.no_oil_record_img);
		emptyImage.setVisibility(View.GONE);
	}

	
	/**
	 * Setting the field to null makes the next showProgressDialog build a fresh dialog. A dialog
	 * that exists but is not showing is kept.
	 */
	private void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Any status value shows the loading dialog.
	 */
	@Override
	public void onStatusChanged(int status) {
		showProgressDialog();
	}

	/**
	 * Every request code has its own array key and field mapping but follows the same flow. On
	 * result 0 it parses the reply, clears records on page 1, sets noMore when fewer than 20 items
	 * arrive, and appends one OilRecord per object. It then shows the list or, when page 1 is
	 * empty, the empty image. A break inside a case only leaves the switch, so the dismissal and
	 * refresh completion below it still run.
	 */
	@Override
	public void onResponse(int requestCode, int result_code, String content) {
		JSONObject obj;
		JSONArray array;
		OilRecord bill;
		switch (requestCode) {
		case 68:
			try {
				if (result_code == 0) {
					obj = new JSONObject(content);
					// A missing or JSON-null key leaves array null, and then neither records nor
					// any view changes.
					if(!obj.isNull("gasRecordsByTimeList")) {
						array = obj.getJSONArray("gasRecordsByTimeList");
					} else array=null;
					if (array != null) {
						if (this.page==1){
							records.clear();
						}
						// For example, a reply of 20 items leaves noMore false, while 7 items set
						// it to true.
						if (array.length()<20) this.noMore=true;
						int lenght=array.length();
						if (lenght>0){
							
							for (int i = 0; i < lenght; i++) {
								JSONObject tempObj;
								tempObj = array
										.getJSONObject(i);
								if (tempObj!=null){
									bill = new OilRecord();
									// Null fields stay null in the record, except backMoney, which
									// falls back to the string 0.0.
									bill.oilName=tempObj.isNull("oilName")?null:tempObj.getString("oilName");
									bill.oilAmount=tempObj.isNull("oilSubtractionNumber")?null:tempObj.getString("oilSubtractionNumber");
									bill.oilPrice=tempObj.isNull("oilPrice")?null:tempObj.getString("oilPrice");
									bill.oilMoney=tempObj.isNull("oilMoney")?null:tempObj.getString("oilMoney");
									bill.createTime=tempObj.isNull("createTime")?null:tempObj.getString("createTime");
									bill.stationName=tempObj.isNull("oilStationName")?null:tempObj.getString("oilStationName");
									bill.money=tempObj.isNull("backMoney")?"0.0":tempObj.getString("backMoney");
									bill.orderCode=tempObj.isNull("posOrderCode")?null:tempObj.getString("posOrderCode");
									bill.gasStatus=tempObj.isNull("gasStatus")?null:tempObj.getString("gasStatus");
									bill.sailType=tempObj.isNull("sailType")?null:tempObj.getString("sailType");
									records.add(bill);
								}
							}
							// This is reached only when at least one item came in, so the list
							// replaces any empty image left by an earlier page.
							recordList.setVisibility(View.VISIBLE);
							emptyImage.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
							break;
						} else {
							// An empty later page leaves the rows that were already loaded on
							// screen.
							if (page<2){
								recordList.setVisibility(View.GONE);
								emptyImage.setVisibility(View.VISIBLE);
							}
						}
					}
				} else {
					// Result code 45 only makes the empty image invisible, with no toast and no
					// change to the list.
					if (result_code==45){
						emptyImage.setVisibility(View.INVISIBLE);
						break;
					}

					// Any other nonzero code shows the reply text as a toast and swaps in the
					// no_web_img picture.
					ToastUtils.showToast(getActivity(), content);
					recordList.setVisibility(View.GONE);
					emptyImage.setImageResource(R.drawable.no_web_img);
					emptyImage.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				// Any exception, including a JSONException from a malformed reply, gets the same
				// network-error view. Rows added before the failure stay in records.
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				recordList.setVisibility(View.GONE);
				emptyImage.setImageResource(R.drawable.no_web_img);
				emptyImage.setVisibility(View.VISIBLE);
			}
			break;
			case 69:
				try {
					if (result_code == 0) {
						obj = new JSONObject(content);
						if(!obj.isNull("givenRecordsByTimeList")) {
							array = obj.getJSONArray("givenRecordsByTimeList");
						} else array=null;
						if (array != null) {
							if (this.page==1){
								records.clear();
							}
							if (array.length()<20) this.noMore=true;
							int lenght=array.length();
							if (lenght>0){
								
								for (int i = 0; i < lenght; i++) {
									JSONObject tempObj;
									tempObj = array
											.getJSONObject(i);
									if (tempObj!=null){
										bill = new OilRecord();
										// Unlike code 68, most fields here use getString, so a
										// missing oilName, oilAddNumber, oilMoney or createTime
										// throws into the catch and shows the error image.
										bill.oilName=tempObj.getString("oilName");
										// Names are reduced to three labels, checking 93 before
										// 97. For example, a name containing 97 becomes 97汽油, and
										// any name with neither becomes 0柴油.
										if (bill.oilName.contains("93")) bill.oilName="93汽油";
										else if (bill.oilName.contains("97")) bill.oilName="97汽油";
										else bill.oilName="0柴油";
										bill.oilAmount=tempObj.getString("oilAddNumber");
										bill.oilPrice=tempObj.isNull("oilPrice")?null:tempObj.getString("oilPrice");
										bill.oilMoney=tempObj.getString("oilMoney");
										bill.createTime=tempObj.getString("createTime");
										records.add(bill);
									}
								}
								recordList.setVisibility(View.VISIBLE);
								emptyImage.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
								break;
							} else {
								if (page<2){
									recordList.setVisibility(View.GONE);
									emptyImage.setVisibility(View.VISIBLE);
								}
							}
						}
					} else {
						ToastUtils.showToast(getActivity(), content);
						recordList.setVisibility(View.GONE);
						emptyImage.setImageResource(R.drawable.no_web_img);
						emptyImage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
					recordList.setVisibility(View.GONE);
					emptyImage.setImageResource(R.drawable.no_web_img);
					emptyImage.setVisibility(View.VISIBLE);
				}
			break;
			case 70:
				try {
					if (result_code == 0) {
						obj = new JSONObject(content);
						if(!obj.isNull("recoverRecordsByTimeList")) {
							array = obj.getJSONArray("recoverRecordsByTimeList");
						} else array=null;
						if (array != null) {
							if (this.page==1){
								records.clear();
							}
							if (array.length()<20) this.noMore=true;
							int lenght=array.length();
							if (lenght>0){
								
								for (int i = 0; i < lenght; i++) {
									JSONObject tempObj;
									tempObj = array
											.getJSONObject(i);
									if (tempObj!=null){
										bill = new OilRecord();
										// Only oilPrice tolerates null here; the other four keys
										// must be present or handling falls to the catch.
										bill.oilName=tempObj.getString("oilName");
										bill.oilAmount=tempObj.getString("oilSubtractionNumber");
										bill.oilPrice=tempObj.isNull("oilPrice")?null:tempObj.getString("oilPrice");
										bill.oilMoney=tempObj.getString("oilMoney");
										bill.createTime=tempObj.getString("createTime");
										records.add(bill);
									}
								}
								recordList.setVisibility(View.VISIBLE);
								emptyImage.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
								break;
							} else {
								if (page<2){
									recordList.setVisibility(View.GONE);
									emptyImage.setVisibility(View.VISIBLE);
								}
							}
						}
					} else {
						ToastUtils.showToast(getActivity(), content);
						recordList.setVisibility(View.GONE);
						emptyImage.setImageResource(R.drawable.no_web_img);
						emptyImage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
					recordList.setVisibility(View.GONE);
					emptyImage.setImageResource(R.drawable.no_web_img);
					emptyImage.setVisibility(View.VISIBLE);
				}
			break;
			case 73: 
				try {
					if (result_code == 0) {
						obj = new JSONObject(content);
						if(!obj.isNull("myAccountCashByTimeList")) {
							array = obj.getJSONArray("myAccountCashByTimeList");
						} else array=null;
						if (array != null) {
							if (this.page==1){
								records.clear();
							}
							if (array.length()<20) this.noMore=true;
							int lenght=array.length();
							if (lenght>0){
								
								for (int i = 0; i < lenght; i++) {
									JSONObject tempObj;
									tempObj = array
											.getJSONObject(i);
									if (tempObj!=null){
										bill = new OilRecord();
										// type is required. The other fields may be null, and
										// shareName falls back to an empty string.
										bill.type=tempObj.getString("type");
										bill.stationName=tempObj.isNull("gasStationName")?null:tempObj.getString("gasStationName");
										bill.stationPrice=tempObj.isNull("gasStationPrice")?null:tempObj.getString("gasStationPrice");
										bill.oilPrice=tempObj.isNull("ecardPrice")?null:tempObj.getString("ecardPrice");
										bill.payNumber=tempObj.isNull("payNumber")?null:tempObj.getString("payNumber");
										bill.money=tempObj.isNull("money")?null:tempObj.getString("money");
										bill.createTime=tempObj.isNull("createTime")?null:tempObj.getString("createTime");
										bill.shareName=tempObj.isNull("shareName")?"":tempObj.getString("shareName");
										records.add(bill);
									}
								}
								recordList.setVisibility(View.VISIBLE);
								emptyImage.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
								break;
							} else {
								if (page<2){
									recordList.setVisibility(View.GONE);
									emptyImage.setVisibility(View.VISIBLE);
								}
							}
						}
					} else {
						ToastUtils.showToast(getActivity(), content);
						recordList.setVisibility(View.GONE);
						emptyImage.setImageResource(R.drawable.no_web_img);
						emptyImage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
					recordList.setVisibility(View.GONE);
					emptyImage.setImageResource(R.drawable.no_web_img);
					emptyImage.setVisibility(View.VISIBLE);
				}
		}
		// This runs for each reply, including unknown request codes, so the dialog and the
		// pull-to-refresh spinner stop once a reply arrives.
		dismissProgressDialog();
		if ((recordList!=null)&&(recordList.isRefreshing())){
			recordList.onRefreshComplete();
		}
	}
	
	@Override
	public void onFailure(int request_code) {
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null here; a missing key gives type 1.
		recordType=getArguments().getInt("oil_record_from_type", 1);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_oil_record_for_slave, container,false);
		// initViews has to run before onResume, which uses recordList, titleView, records and
		// account.
		initViews(v);
		return v;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that is not yet cancelled is cancelled and released; an already cancelled
		// one keeps its reference.
		if (requestTask!=null){
			if (!requestTask.isCancelled()) {
				requestTask.cancel(true);
				requestTask=null;
			}
		}
	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		//跳转二维码等待界面
		//判断是否为加油记录
		if (recordType==1) {
		// 下拉刷新列表的头部占用第0项
		OilRecord record=(OilRecord) records.get(position-1);
		// Records with sailType "4" open nothing.
		if (!"4".equals(record.sailType)){
		try {
			JSONObject send_obj = new JSONObject();
			send_obj.put("orderid", record.orderCode);
			// The oil code comes from the name. 93 and 97 map to themselves, and any other name
			// containing 0 maps to 00, so 0柴油 gives 00. A null name, or one that matches none of
			// these, leaves oilcode out.
			if (record.oilName != null && record.oilName.contains("93")) send_obj.put("oilcode", "93");
			else if (record.oilName != null && record.oilName.contains("97")) send_obj.put("oilcode", "97");
			else if (record.oilName != null && record.oilName.contains("0")) send_obj.put("oilcode", "00");

			send_obj.put("oilamount", record.oilAmount);
			// The account is read again from the application's user data, not from the field.
			send_obj.put("account", ECardApplication.getInstance().getUserData().accountId);
			send_obj.put("qrflag", "flushesqr");

			// QRActivity receives qrtype 1 and the JSON string as extras, and the host activity is
			// finished right after starting it.
			Intent intent = new Intent(getActivity(), QRActivity.class);
			intent.putExtra("qrtype",1);
			intent.putExtra("jsoninfo", send_obj.toString());

			getActivity().startActivity(intent);
			getActivity().finish();
		} catch (JSONException e) {
			// A JSONException is only printed, and the tap does nothing more.
			e.printStackTrace();
		}
		}
		}
	}


	@Override
	public void onResume() {
		// This runs on every resume, so a new adapter is attached and the current page is
		// requested again each time the fragment comes back.
		adapter=new OilTradeAdapter(getActivity(),records,recordType);
		recordList.setAdapter(adapter);
		
		// Types 2 and 3 pass the same page, size 20 and two empty strings as type 1, while type 4
		// calls queryTransactions without the strings. A recordType outside 1 to 4 sets no title
		// and sends no request.
		if (recordType==1){
			titleView.setText("加油记录");
			requestTask=ApiRequests.getInstance().queryRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
		} else if (recordType==2){
			titleView.setText("被圈存记录");
			requestTask=ApiRequests.getInstance().queryPayRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
		} else if (recordType==3){
			titleView.setText("被回拨记录");
			requestTask=ApiRequests.getInstance().queryConsumeRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
		} else if (recordType==4){
			titleView.setText("现金账户明细");
			requestTask=ApiRequests.getInstance().queryTransactions(getActivity(), account, String.valueOf(page), 20, this);
		}
		
		super.onResume();
	}
	
}
