/*
 * Shows a pull-to-refresh list of fuel-usage records for the current user's account. onCreate
 * reads the query type from the fragment arguments, onCreateView inflates the layout and starts a
 * session request whose replies come back through onResponse, and onActivityCreated attaches the
 * adapter that onResponse fills. For request code 52, each item of a successful reply's JSON array
 * becomes a UsedOilRecord, while an empty array or a failed result swaps the list for an image.
 * The pending request is cancelled in onDestroy.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.content.UsedOilRecord;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用油记录
 * 
 */
public class ConsumptionRecordFragment extends FragmentBase implements View.OnClickListener, ResponseListener {
    
	private PullToRefreshListView recordListView;
	private ImageView emptyImageView;
	private ConsumptionRecordAdapter adapter;
	
	private SessionRequestTask queryTask;
	
	private int recordQueryType;
	
	/**
	 * Hides the empty-state image at start; only onResponse shows it, when there are no records or
	 * the request fails.
	 */
	private void initViews(View view)
	{	
		emptyImageView = (ImageView)view.findViewById(R.id.no_record_image);
		emptyImageView.setVisibility(View.GONE);
		
		recordListView = (PullToRefreshListView)view.findViewById(R.id.record_list);
		recordListView.setOnRefreshListener(new ConsumptionRecordRefreshListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		Bundle args = getArguments();
		// Falls back to query type 1 when the arguments have no value under this key.
		recordQueryType = args.getInt("dataUsedOilRecordsQueryType", 1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化Views
		View view = inflater.inflate(R.layout.fragment_consumption_record, container, false);
		initViews(view);		
		// Keeps the returned task so that onDestroy can cancel it; the reply is delivered to this
		// fragment's onResponse.
		queryTask = ApiRequests.getInstance().queryAccountStatus(getActivity(), ECardApplication.getInstance().getUserData().accountId, this);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		adapter = new ConsumptionRecordAdapter(this, getActivity());
		recordListView.setAdapter(adapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Skips cancelling when no task was started or it is already cancelled.
		if (queryTask != null && !queryTask.isCancelled())
			queryTask.cancel(true);
	}

	@Override
	public void onFailure(int statusCode) {
	}

	@Override
	public void onResponse(int requestCode, int result, String s) {

		switch (requestCode) {
		case 52: //用油记录查询

			// A result of 0 means success; any other value treats s as a message and shows it in a
			// toast.
			if (result == 0) {						
				try {
					JSONObject root = new JSONObject(s);
					
					JSONArray recordList = root.getJSONArray("rechargeRecordList");
					
					// An empty array keeps the layout's default image, unlike the failure branch,
					// which swaps in a different drawable.
					if (recordList.length() == 0)
					{
						recordListView.setVisibility(View.GONE);
						emptyImageView.setVisibility(View.VISIBLE);
					}
					
					// A missing key on any item throws JSONException, which ends the loop; records
					// added before that stay in the adapter.
					for(int i=0; i<recordList.length(); ++i)
					{
						JSONObject item = recordList.getJSONObject(i);
						
						UsedOilRecord record = new UsedOilRecord();
						
						record.fuelOilTime = item.getString("fuelOilTime");						
						record.oilCode = item.getString("oilCode");
						record.oilName = item.getString("oilName");
						record.payNumber = item.getDouble("payNumber");
						// A null or absent price or total becomes 0, so {"unitPrice": null} gives
						// 0.0; payNumber has no such fallback.
						record.unitPrice = item.isNull("unitPrice") ? 0 : item.getDouble("unitPrice");
						record.totalAmount = item.isNull("totalAmount") ? 0 : item.getDouble("totalAmount");
						record.gasStationName = item.getString("gasStationName");
						
						adapter.add(record);
					}
					
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			else {
				recordListView.setVisibility(View.GONE);
				emptyImageView.setImageResource(R.drawable.no_load_net_work_giveup);
				emptyImageView.setVisibility(View.VISIBLE);
				
				ToastUtils.showToast(getActivity(), s);
			}
			
			break;
		}
	}

	@Override
	public void onStatusChanged(int status) {
	}	
	
	@Override
	public void onClick(View v) {
	}

}
