/*
 * Shows a fixed eight-item help menu and sizes its ListView to fit every row. Tapping a row opens
 * htmlActivity with an int extra "htmltype" equal to the row position, 0 to 7, so row order and
 * case numbers must stay aligned.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.htmlActivity;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.net.ResponseListener;

/**
 * 客服中心
 * 
 */
public class CustomServiceCenterFragment extends FragmentBase implements AdapterView.OnItemClickListener, ResponseListener {
    
	private ListView menuListView;
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order of these adds sets the positions that onItemClick switches on.
		CardListAdapter adapter = new CardListAdapter(getActivity());
		adapter.add(new KeyValuePair(getActivity().getString(R.string.about_enterprise), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.terms_of_use), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.for_help), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.popular_question), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.manage_disposal), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.card_activation_management), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.anxiety_card), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.card_activation), ""));
		menuListView.setAdapter(adapter);
		menuListView.setOnItemClickListener(this);
		int menuItemCount = adapter.getCount();		
		// Height = n * item height + (n - 1) + 10; for example, with 8 rows at 48 px: 384 + 7 + 10
		// = 401 px.
		menuListView.getLayoutParams().height = menuItemCount*getActivity().getResources().getDimensionPixelOffset(R.dimen.menu_item_height) + (menuItemCount - 1)*1 + 10;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化Views
		View view = inflater.inflate(R.layout.fragment_custom_service_center, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View view)
	{
		menuListView = (ListView)view.findViewById(R.id.menu_list);
		// The cast requires the ListView's parent to be a FrameLayout, or a ClassCastException is
		// thrown; all four margins are then zeroed.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menuListView.getLayoutParams();
		params.topMargin = 0;
		params.bottomMargin = 0;
		params.leftMargin = 0;
		params.rightMargin = 0;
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
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each case differs only in the htmltype value; positions outside 0 to 7 do nothing.
		switch (position) {
		
		case 0:
			//关于公司
			final Intent about = new Intent(getActivity(), htmlActivity.class);
			final Bundle aboutbl = new Bundle();
			aboutbl.putInt("htmltype", 0);
			about.putExtras(aboutbl);
			this.startActivity(about);
			break;
			
		case 1:
			
			//使用条款
			final Intent terms = new Intent(getActivity(), htmlActivity.class);
			final Bundle termsbl = new Bundle();
			termsbl.putInt("htmltype", 1);
			terms.putExtras(termsbl);
			this.startActivity(terms);			
			break;
			
		case 2:
			//客户服务
			final Intent help = new Intent(getActivity(), htmlActivity.class);
			final Bundle helpbl = new Bundle();
			helpbl.putInt("htmltype", 2);
			help.putExtras(helpbl);
			this.startActivity(help);		
			break;
			
		case 3:
			//常见问题
			final Intent faq = new Intent(getActivity(), htmlActivity.class);
			final Bundle faqbl = new Bundle();
			faqbl.putInt("htmltype", 3);
			faq.putExtras(faqbl);
			this.startActivity(faq);
			break;
		case 4:
			//挂失与掉换
			final Intent reportcard = new Intent(getActivity(), htmlActivity.class);
			final Bundle reportcardbl = new Bundle();
			reportcardbl.putInt("htmltype", 4);
			reportcard.putExtras(reportcardbl);
			this.startActivity(reportcard);
			break;
		case 5:
			//开卡管理
			final Intent activemgr = new Intent(getActivity(), htmlActivity.class);
			final Bundle activemgrbl = new Bundle();
			activemgrbl.putInt("htmltype", 5);
			activemgr.putExtras(activemgrbl);
			this.startActivity(activemgr);
			break;
			
		case 6:
			//易油卡
			final Intent oilcard = new Intent(getActivity(), htmlActivity.class);
			final Bundle oilcardbl = new Bundle();
			oilcardbl.putInt("htmltype", 6);
			oilcard.putExtras(oilcardbl);
			this.startActivity(oilcard);
			break;
			
		case 7:
			//办理开卡
			final Intent activecard = new Intent(getActivity(), htmlActivity.class);
			final Bundle activecardbl = new Bundle();
			activecardbl.putInt("htmltype", 7);
			activecard.putExtras(activecardbl);
			this.startActivity(activecard);
			break;
		} 
	}

}
