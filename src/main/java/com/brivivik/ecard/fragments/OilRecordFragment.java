/*
 * Shows the account's orders as a pull-to-refresh list, loaded by a single queryOrderList call
 * from onCreateView. The reply arrives in onResponse, which handles only request code 42. It
 * flattens each order's SailDetailDtoList into OrderRecord rows, clears the rows first when page
 * is 1, and toggles between the list and an empty-state image. A LoadingDialogHelper is shown
 * before the request and turned off when a reply comes or the fragment is destroyed.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.OrderRecord;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilRecordFragment extends FragmentBase implements
		View.OnClickListener,ResponseListener {
	PullToRefreshListView recordList;
	private OilRecordAdapter adapter;
	/**
	 * Created in onCreateView after initViews. The adapter is given this fragment rather than the
	 * list itself.
	 */
	ArrayList records;
	private LoadingDialogHelper loadingDialog;
	String account;
	SessionRequestTask requestTask;
	int page=1;
	boolean noMore=false;
	private ImageView emptyImage;

	
	/**
	 * Builds a new helper on each call, so only the latest one is held for hiding.
	 */
	private void showLoadingDialog(){
		loadingDialog=new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}
	
	private void initViews(View view){
		recordList=(PullToRefreshListView)view.
				findViewById(R.id.oil_record_listview);
		recordList.setOnRefreshListener(new OilRecordRefreshListener(this));
		account=ECardApplication.getInstance().getUserData().accountId;
		// An empty account opens LoginActivity, yet onCreateView still sends the query with that
		// account.
		if (account.isEmpty()){
			Intent intent=new Intent(getActivity(),LoginActivity.class);
			getActivity().startActivity(intent);
		}
		emptyImage=(ImageView) view.findViewById(R.id.empty_order_record_image);
		emptyImage.setImageResource(R.drawable.no_oil_record_img);
		emptyImage.setVisibility(View.GONE);
	}
	
	private void hideLoadingDialog(){
		loadingDialog.setLoading(false);
	}
	
	@Override
	public void onStatusChanged(int status) {}

	@Override
	public void onResponse(int requestCode, int result_code, String content) {
		// The dialog is turned off before the code is checked, so replies with any code stop it,
		// but only code 42 ends the refresh.
		loadingDialog.setLoading(false);
		switch (requestCode) {
		case 42:
			try {
				if (result_code == 0) {
					JSONObject obj;
					obj = new JSONObject(content);
					JSONArray array;
					if(!obj.isNull("gasSailHeadDtoInfo")) {
						array = obj.getJSONArray("gasSailHeadDtoInfo");
					} else array=null;
					if (array != null) {
						if (this.page==1){
							records.clear();
						}
						// noMore counts orders, not the rows built from them.
						if (array.length()<20) this.noMore=true;
						int lenght=array.length();
						if (lenght>0){
							for (int i = 0; i < lenght; i++) {
								JSONObject tempObj;
								tempObj = array
										.getJSONObject(i);
								// Each detail line of an order becomes its own row with the
								// order's code, station and time.
								JSONArray arrayDetail = tempObj.getJSONArray("SailDetailDtoList");
								// For example, two orders with three and one detail lines add four
								// rows, each repeating its order's sailCode, station and time. An
								// order with no detail lines adds none.
								for (int p=0;p<arrayDetail.length();p++){
									JSONObject tempObjDetail=arrayDetail.getJSONObject(p);
									OrderRecord orderRecord=new OrderRecord();
									orderRecord.sailCode=tempObj.getString("sailCode");
									orderRecord.stationName=tempObj.getString("oilStationName");
									orderRecord.orderCreateTime=tempObj.getString("orderCreateTime");
									orderRecord.oilName=tempObjDetail.getString("oilName");
									orderRecord.salePrice=tempObjDetail.getString("salePrice");
									orderRecord.saleNumber=tempObjDetail.getString("saleNumber");
									orderRecord.saleMoney=tempObjDetail.getString("saleMoney");
									records.add(orderRecord);
								}
							}
							// This check is needed because orders without detail lines can leave
							// records empty, and in that case the views stay as they were.
							if (records.size()>0){
								emptyImage.setVisibility(View.GONE);
								recordList.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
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
			} catch (JSONException e) {
				// Only JSONException is caught here. A missing key such as SailDetailDtoList lands
				// here and shows the network-error picture.
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				recordList.setVisibility(View.GONE);
				emptyImage.setImageResource(R.drawable.no_web_img);
				emptyImage.setVisibility(View.VISIBLE);
			}
			// This runs after both the success and the failure paths of code 42, so the
			// pull-to-refresh spinner stops.
			recordList.onRefreshComplete();
			hideLoadingDialog();
			break;
		}
		
	}

	@Override
	public void onFailure(int request_code) {}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_oil_record, container, false);
		initViews(view);
		// records must exist before the adapter is attached and the request is sent, because the
		// reply is written into it.
		records=new ArrayList();
		adapter=new OilRecordAdapter(this,getActivity());
		recordList.setAdapter(adapter);
		showLoadingDialog();
		// The request is sent once per view creation, after the loading dialog is shown.
		requestTask=ApiRequests.getInstance().queryOrderList(getActivity(), account, 1, 20, page, this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the pending query unless it is already cancelled, then hides and releases the
		// loading dialog.
		if (requestTask!=null){
			if (!requestTask.isCancelled()) requestTask.cancel(true);
		}
		if (loadingDialog!=null){
			loadingDialog.setLoading(false);
			loadingDialog=null;
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
