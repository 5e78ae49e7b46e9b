/*
 * Inflates the fragment_oil_station_map layout and returns it with no further setup. initViews and
 * the ResponseListener callbacks have empty bodies, so nothing is loaded or shown here.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ResponseListener;

public class OilStationMapFragment extends FragmentBase implements
		ResponseListener {
	private void initViews(View v) {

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
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// container supplies only the layout parameters. Passing false leaves the view unattached
		// so that the framework can add it.
		View view = inflater.inflate(R.layout.fragment_oil_station_map,
				container, false);
		initViews(view);
		return view;
	}

}
