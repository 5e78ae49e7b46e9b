/*
 * Oil-card button handler: when nearby filtered stations exist it opens NewLineOilActivity with
 * them; otherwise it opens htmlActivity with htmltype 9 for a signed-in user, or LoginActivity
 * with the matching PageTarget for anyone else.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.utils.PageTarget;

class MainOilCardClickListener implements
		OnButtonClickListener {
	final NewMainActivity activity;

	MainOilCardClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 附近有加油站
		if (activity.filteredInfos.size() > 0) {
			Intent intent = new Intent(activity, NewLineOilActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("line_oilstationinfo_list",
					activity.filteredInfos);
			// Index 0 preselects the first station in the list; the list and index travel together
			// in one Bundle under "NewLineOilActivity_Bundle".
			bundle.putInt("select_oilstationinfo", 0);
			intent.putExtra("NewLineOilActivity_Bundle", bundle);
			activity.startActivity(intent);
		} else {
			// This branch repeats MainRechargeClickListener's onClick step for step.
			if (ECardApplication.getInstance().isLoggedIn()) {
				Intent intent = new Intent(activity, htmlActivity.class);
				Bundle bd = new Bundle();
				bd.putInt("htmltype", 9);
				intent.putExtras(bd);
				activity.startActivity(intent);

			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("enum", PageTarget.htmlactivityoilcardrecharge);
				activity.startActivity(intent);
			}
		}

	}

}
