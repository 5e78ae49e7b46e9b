/*
 * Shows the static card_activation_success layout; its click and network callbacks are empty, so
 * the screen does nothing beyond its layout.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ResponseListener;

/**
 * 卡号激活成功
 * 
 */
public class CardActivationSuccessFragment extends FragmentBase implements View.OnClickListener, ResponseListener {
   
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化Views
		View view = inflater.inflate(R.layout.card_activation_success, container, false);
		initViews(view);
		return view;
	}
	
	/**
	 * Left empty because the success layout needs no bound views or listeners.
	 */
	private void initViews(View view)
	{
		
	}

	@Override
	public void onFailure(int statusCode) {
	}

	@Override
	public void onResponse(int requestCode, int result, String s) {
		
	}
	

	@Override
	public void onStatusChanged(int status) {
	}	
	
	@Override
	public void onClick(View v) {
	}
	
}
