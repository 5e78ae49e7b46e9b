package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.ConsumptionRecordFragment;
import com.brivivik.ecard.fragments.RechargeRecordsFragment;
import com.brivivik.ecard.widget.RippleView;

/**
 * Recharge and oil-use records: two tabs, recharge records (RechargeRecordsFragment) and oil-use
 * records (ConsumptionRecordFragment).
 */
public class RechargeConsumptionRecordsActivity extends ActivityBase implements OnClickListener {
	private TextView rechargeTab;
	private TextView useTab;

	/**
	 * Shows the records of the chosen tab in the container, in place of the other tab's.
	 */
	private void showRecords(boolean recharge) {
		rechargeTab.setSelected(recharge);
		useTab.setSelected(!recharge);
		Fragment f;
		if (recharge) {
			f = new RechargeRecordsFragment();
		} else {
			f = new ConsumptionRecordFragment();
			Bundle args = new Bundle();
			args.putInt("dataUsedOilRecordsQueryType", 1);
			f.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.records_container, f).commit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.ic_action_bar);
		actionBar.setBackgroundDrawable(bg);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.action_bar_layout, null);

		leftButton = (ImageButton) customView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		RippleView leftRippleView = (RippleView) customView.findViewById(R.id.left_ripple_view);
		leftRippleView.setOnRippleCompleteListener(new RechargeConsumptionRecordsBackListener(this));

		rightButton = (ImageButton) customView.findViewById(R.id.right_button);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRippleView = (RippleView) customView.findViewById(R.id.right_ripple_view);
		rightRippleView.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customView);
		actionBar.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_recharge_records:
				showRecords(true);
				break;
			case R.id.tab_use_records:
				showRecords(false);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_use_records);
		rechargeTab = (TextView) findViewById(R.id.tab_recharge_records);
		useTab = (TextView) findViewById(R.id.tab_use_records);
		rechargeTab.setOnClickListener(this);
		useTab.setOnClickListener(this);
		showRecords(true);
	}
}
