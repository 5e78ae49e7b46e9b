/*
 * On click, starts a queryDevice request with the stored context and owner fragment as callback.
 * The returned task is kept in the fragment's logoutTask, and the clicked view is ignored.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class MyInfoClickListener implements OnButtonClickListener {
 final MyInfoFragment fragment;
 private final Context context;
 private final MyInfoFragment owner;
  MyInfoClickListener(MyInfoFragment fragment, Context context, MyInfoFragment owner) {
  	this.fragment = fragment;
  	this.context = context;
  	this.owner = owner;
  }


	@Override
	public void onClick(View target) {
		fragment.logoutTask = ApiRequests.getInstance().queryDevice(context, owner);
		
	}
}
