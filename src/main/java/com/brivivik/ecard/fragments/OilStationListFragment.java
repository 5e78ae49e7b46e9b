/*
 * Lists three fixed stations in a ListView; no network data is used, and the ResponseListener
 * callbacks have empty bodies. loadStations fills the list in onCreate and onCreateView binds the
 * ListView. onActivityCreated then copies each station into an OilStationAdapter and attaches it,
 * so it depends on that lifecycle order.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilStation;
import com.brivivik.ecard.net.ResponseListener;

import java.util.ArrayList;

public class OilStationListFragment extends FragmentBase implements
		ResponseListener {
	private ArrayList stations;
	private ListView stationList;

	/**
	 * Each station gets a name, an address and two coordinates. The third address ends in a tab
	 * character, which is kept as is.
	 */
	private void loadStations() {
		stations = new ArrayList();
		OilStation station = new OilStation("菜园坝加油站", "菜袁路65", 106.548387,
				29.550952);
		stations.add(station);

		station = new OilStation("重庆南区路加油加气站", "长江滨江路321号", 106.564121, 29.55685);
		stations.add(station);

		station = new OilStation("桂花园加油站", "重庆市渝中区桂花园路72号\t", 106.544423,
				29.558712);
		stations.add(station);
	}

	private void initViews(View v) {
		stationList = (ListView) v.findViewById(R.id.lv_station_all);
	}

	@Override
	public void onStatusChanged(int status) {

	}

	@Override
	public void onResponse(int requestCode, int result_code, String content) {

	}

	@Override
	public void onFailure(int request_code) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		OilStationAdapter adapter = new OilStationAdapter(this, getActivity());
		// stations comes from onCreate and stationList from onCreateView, and the framework runs
		// both before this method.
		for (int i = 0; i < stations.size(); i++){
			adapter.add((OilStation) stations.get(i));
		}
		
		stationList.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadStations();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_oil_station_list,
				container, false);
		initViews(view);
		return view;
	}

}
