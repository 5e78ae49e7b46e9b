/*
 * Shows a fixed grid of four amount options with the oil name from the passed OilData, and returns
 * that OilData to the calling activity when confirmed. onCreate reads the "dataOilData" argument
 * and defaults a zero volume to 100. onCreateView binds the views, and onActivityCreated builds
 * the options and fills them in. The confirm click puts oilData back into the activity's intent
 * with RESULT_OK and finishes the activity.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilOrder;
import com.brivivik.ecard.dialog.AmountDialog;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;

/**
 * 类型和数量
 */
public class SelectOilCategoryFragment extends FragmentBase implements View.OnClickListener, ResponseListener
{
	private TextView nameText;
	private ArrayList categories;
	private GridView gridView;
	private FButton confirmButton;
	/**
	 * Object received in the arguments; the same reference is returned on confirm, so any change
	 * made to it while this screen is shown travels back to the caller.
	 */
	OilData oilData;
	AmountDialog dialog;

	public SelectOilCategoryFragment()
	{

	}


	/**
	 * 初始化
	 */
	private void initViews(View view)
	{
		// Must run from onCreateView, because onActivityCreated later uses nameText and gridView.
		nameText = (TextView) view.findViewById(R.id.nameText);
		gridView = (GridView) view.findViewById(R.id.categoryGrid);
		confirmButton = (FButton) view.findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onStatusChanged(int status)
	{
	}

	@Override
	public void onResponse(int requestCode, int code, String msg)
	{

	}

	@Override
	public void onFailure(int failureCode)
	{
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// 固定的分类选项
		categories = new ArrayList<>();
		// Each option pairs two drawables with an amount; the last option carries 0.00.
		categories.add(new OilOrder(R.drawable.qingxiegongjuxin,
				R.drawable.zuiqingxiegongjuxin, 100.00));
		categories.add(new OilOrder(R.drawable.lvyoubangong,
				R.drawable.zuilvyoubangong, 200.00));
		categories.add(new OilOrder(R.drawable.modibiao, R.drawable.mingguibang, 300.00));
		categories.add(new OilOrder(R.drawable.jinjispare,
				R.drawable.zuijinjispare, 0.00));
		CategoryAdapter adapter = new CategoryAdapter(this, getActivity());
		// Options are copied into the adapter in list order, which is the order the grid shows
		// them.
		for (int i = 0; i < categories.size(); i++)
		{
			adapter.add((OilOrder) categories.get(i));
		}
		gridView.setAdapter(adapter);
		// oilData was set in onCreate, which runs before this method.
		nameText.setText(oilData.oilName);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.confirmButton:
			// 返回所选数据并结束Activity
			Intent it = getActivity().getIntent();
			it.putExtra("dataOilData", oilData);
			getActivity().setResult(Activity.RESULT_OK, it);
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		oilData = (OilData) getArguments().getParcelable("dataOilData");
		// A zero volume becomes 100, so 0 gives 100 while 250 stays 250.
		if(oilData.volume==0){
			oilData.volume=100;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_select_oil_category, container, false);
		initViews(view);
		return view;
	}

}
