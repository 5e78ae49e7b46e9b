/*
 * Lets the user pick a region from a list fetched from the server and hands the pick back to the
 * calling activity. onCreate reads the current StationFilter from "dataRegion" and starts the
 * request. onStatusChanged shows a loading dialog, and onResponse for request code 64 builds a
 * RegionAdapter from "areaDtoList", flags the entry whose areaCode matches the current selection,
 * and sizes the list to fit its rows. A click stores the chosen entry in the activity's intent,
 * sets RESULT_OK and finishes.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;

/**
 * 选择区域
 */
public class SelectRegionFragment extends FragmentBase implements AdapterView.OnItemClickListener,
		ResponseListener
{
	private ListView listView;
	private SessionRequestTask requestTask;
	private LoadingDialogHelper loadingDialog;
	/**
	 * Current selection; its oilGrade value is compared with each areaCode to decide which row
	 * starts flagged.
	 */
	StationFilter selectedRegion;

	private void initViews(View view)
	{
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onStatusChanged(int status)
	{
		// A new helper is made on each status change; onResponse and onDestroy hide whichever one
		// was made last.
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int code, String msg)
	{
		switch (requestCode)
		{
		case 64:
			// 区域列表
			if (msg != null)
			{
				try
				{
					if (code == 0)
					{// success
						RegionAdapter adapter = new RegionAdapter(this, getActivity());
						org.json.JSONObject top = new org.json.JSONObject(msg);
						org.json.JSONArray dataTemp = top.getJSONArray("areaDtoList");

						for (int i = 0; i < dataTemp.length(); i++)
						{
							org.json.JSONObject item = dataTemp.getJSONObject(i);
							// Only a matching areaCode gets the true flag; if none match, every
							// row is built with false.
							if (selectedRegion.oilGrade.equals(item.getString("areaCode"))){
								StationFilter station=new StationFilter(item.getString("areaCode"), item.getString("areaName"),true);
								adapter.add(station);
							}else{
								StationFilter station=new StationFilter(item.getString("areaCode"), item.getString("areaName"),false);
								adapter.add(station);
							}
						}
						listView.setAdapter(adapter);
						int count = adapter.getCount();
						ViewGroup.LayoutParams params = listView.getLayoutParams();
						// Row height times the row count, plus one pixel per gap between rows,
						// plus six: three rows of 48 px give 144 + 2 + 6 = 152.
						int height = count * getActivity().getResources().getDimensionPixelOffset(R.dimen.item_height) + count - 1 + 6;
						params.height = height;
					}
					else
					{
						ToastUtils.show(getActivity(), msg);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			
			break;
		}
		// Runs for every request code, so it relies on onStatusChanged having created
		// loadingDialog before the response arrives.
		loadingDialog.setLoading(false);
	}

	@Override
	public void onFailure(int failureCode)
	{

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		selectedRegion=(StationFilter)getArguments().getSerializable("dataRegion");
		// The request starts before the view exists, and onResponse uses listView, so the view
		// must have been created by the time the reply comes.
		requestTask = ApiRequests.getInstance().queryNotice(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_region, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the pending request when the fragment is destroyed, and hides any dialog that is
		// still showing.
		if (requestTask != null && !requestTask.isCancelled())
		{
			requestTask.cancel(true);
		}
		if (loadingDialog != null)
		{
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		RegionAdapter adapter = (RegionAdapter) parent.getAdapter();
		// The tapped row replaces the current selection and is returned through the activity's
		// intent with RESULT_OK.
		selectedRegion=adapter.getItem(position);
		adapter.notifyDataSetChanged();
		getActivity().getIntent().putExtra("dataRegion", selectedRegion);
		getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
		getActivity().finish();
	}

}
