/*
 * Lets the user switch gas station results between a list and a map. viewMode tracks which
 * fragment is showing, and each click on the view with id refresh_btn replaces the container with
 * the other fragment.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilStationListFragment;
import com.brivivik.ecard.fragments.OilStationMapFragment;

/**
 * 
 * @ClassName: OilStationActivity
 * @Description: 加油站查询
 * */
public class OilStationActivity extends ActivityBase implements View.OnClickListener{

	/**
	 * 0 means the list fragment is showing, 1 means the map fragment is showing.
	 */
	private int viewMode = 0;

	private void initView() {
		rightButton.setOnClickListener(this);
		// On a fresh start the container is empty and gets the list; after recreation a restored
		// map fragment sets viewMode to 1, so the next toggle goes back to the list.
		if (getSupportFragmentManager().findFragmentById(R.id.pager_fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.pager_fragment_container, new OilStationListFragment()).commit();;
		} else if (getSupportFragmentManager().findFragmentById(R.id.pager_fragment_container) instanceof OilStationMapFragment) {
			viewMode = 1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_fragment_container);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.refresh_btn:
				if (viewMode == 0) {
					viewMode = 1;
					getSupportFragmentManager().beginTransaction().replace(R.id.pager_fragment_container, new OilStationMapFragment()).commit();
				} else {
					viewMode = 0;
					getSupportFragmentManager().beginTransaction().replace(R.id.pager_fragment_container, new OilStationListFragment()).commit();
				}
				break;
		}
	}
}
