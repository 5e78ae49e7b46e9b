/*
 * Shows oil prices for a chosen region and lets the user change the region or open a price trend
 * screen. onCreate sets the region filter from the signed-in user's area, or from the
 * application's current city if there is no user. onCreateView runs later and shows that region's
 * city, so the region must already exist. A query click sends the current date and the region's
 * oil grade through ApiRequests with this fragment as listener. onStatusChanged opens a loading
 * dialog, onResponse closes it and refills the adapter created in onActivityCreated, and onDestroy
 * cancels any pending query.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.OilPriceTrendActivity;
import com.brivivik.ecard.activities.SelectRegionActivity;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.Calendar;

public class OilPricesQueryFragment extends FragmentBase implements View.OnClickListener, ResponseListener {

	private TextView regionView;
	private Button queryButton;
	private ListView priceList;
	private TextView trendButton;
	private OilPriceAdapter adapter;
	private StationFilter region;
	private LoadingDialogHelper progressDialog;
	private SessionRequestTask queryTask;
	
	private void initViews(View v) {
		regionView = (TextView) v.findViewById(R.id.dataRegion);
		queryButton = (Button) v.findViewById(R.id.dataQuery);
		priceList = (ListView) v.findViewById(R.id.dataList);
		trendButton = (TextView) v.findViewById(R.id.dataTrend);

		queryButton.setOnClickListener(this);
		regionView.setOnClickListener(this);
		trendButton.setOnClickListener(this);
		
		regionView.setText(region.city);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// priceList is already bound at this point because onCreateView runs before
		// onActivityCreated.
		adapter = new OilPriceAdapter(this, getActivity());
		priceList.setAdapter(adapter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_price_query, container, false);
		
		initViews(v);
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String oilGrade;
		String city;
		UserInfo userInfo = ECardApplication.getInstance().getUserData();
		if (userInfo != null) {
			// The user's areaCode is used as the oil grade for queries, so a signed-in user's own
			// area takes priority over the application-wide city.
			oilGrade = userInfo.areaCode;
			city = userInfo.areaName;
		} else {
			oilGrade = ECardApplication.getInstance().getCity().oilGrade;
			city = ECardApplication.getInstance().getCity().city;
		}
		
		region = new StationFilter(oilGrade, city, false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK)
			return;
		
		switch (requestCode) {
		case 100:
			StationFilter newFilter = (StationFilter) data.getSerializableExtra("dataRegion");
			// A pick with the same oil grade but a different city is ignored, so the label keeps
			// showing the previous city.
			if (!newFilter.oilGrade.equals(region.oilGrade)) {
				region = newFilter;
				regionView.setText(region.city);
			}
			break;
		}
		
	}
	
	@Override
	public void onStatusChanged(int status) {
		// A new helper is created on each status change and stored in progressDialog, so
		// onResponse and onDestroy close the most recent one.
		progressDialog = new LoadingDialogHelper(getActivity());
		progressDialog.setLoading(true);
	}
	
	@Override
	public void onResponse(int requestId, int error, String responseText) {
		progressDialog.setLoading(false);
		
		switch (requestId) {
		case 25:
			try {
				if (error == 0) {
					OilPriceArea area = new OilPriceArea();
					area.parseJson(responseText);
					area.priceDate =  DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
					
					// Rows are replaced, not appended, so repeating a query never duplicates them,
					// and an empty oilPrices list leaves the list blank.
					adapter.clear();
					for (int i  = 0; i < area.oilPrices.size(); i++)
						adapter.add(area.oilPrices.get(i));
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(getActivity(), responseText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	@Override
	public void onFailure(int requestId) {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (queryTask != null && !queryTask.isCancelled())
			queryTask.cancel(true);
		if (progressDialog != null) {
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dataRegion:
		    Intent intent = new Intent(this.getActivity(), SelectRegionActivity.class);
		    intent.putExtra("dataRegion", region);
		    // startActivityFromFragment sends the picker's result back to this fragment's
		    // onActivityResult under request code 100.
		    getActivity().startActivityFromFragment(this, intent, 100);
			break;
			
		case R.id.dataQuery:
			// The returned task is kept so that onDestroy can cancel it, and a second click
			// overwrites it.
			queryTask = ApiRequests.getInstance().queryAreaRecords(getActivity(),
					DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString(),
					region.oilGrade, this);
			break;
			
		case R.id.dataTrend:
			Intent it = new Intent(this.getActivity(), OilPriceTrendActivity.class);
			it.putExtra("dataRegion", region);
			getActivity().startActivity(it);
			// Finishing the host activity makes the trend screen replace this one instead of
			// stacking above it.
			getActivity().finish();
			break;
			
		default:
			break;
		}
	}
}
