/*
 * Recharge button handler: a signed-in user goes straight to htmlActivity with htmltype 9, while
 * anyone else is sent to LoginActivity with PageTarget.htmlactivityoilcardrecharge as its "enum"
 * extra.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.utils.PageTarget;

class MainRechargeClickListener implements
		View.OnClickListener {
	final NewMainActivity activity;

	MainRechargeClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 判断是否登录
		if (ECardApplication.getInstance().isLoggedIn()) {
			Intent intent = new Intent(activity, htmlActivity.class);
			Bundle bd = new Bundle();
			// This is the same htmltype value MainOilCardClickListener passes when no nearby
			// stations are found.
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
