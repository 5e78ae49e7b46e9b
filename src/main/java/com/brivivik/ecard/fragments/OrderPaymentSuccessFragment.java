/*
 * Shows a result screen whose title, detail text and confirm button depend on the integer
 * "OrderType" argument. The confirm button opens the main screen or the login screen, or just
 * closes the host activity. onCreateView must store orderType before calling initViews, because
 * both initViews and onClick switch on it.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.NewMainActivity;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.widget.FButton;

public class OrderPaymentSuccessFragment extends FragmentBase implements View.OnClickListener, ResponseListener {

	private FButton confirmButton;
	/**
	 * Copied from the arguments in onCreateView; values that initViews does not handle leave the
	 * layout's default text and button.
	 */
	private int orderType;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	private void initViews(View view) {
		confirmButton = (FButton)view.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this);
		
		final TextView typeText = (TextView)view.findViewById(R.id.payment_success_text);
		final TextView descriptionText = (TextView)view.findViewById(R.id.payment_detail_text);
		descriptionText.setVisibility(View.GONE);
		
		switch (orderType) {
		case 1:{
			typeText.setText(R.string.payment_success_str);
			break;
		}
		case 2:{
			typeText.setText(R.string.payment_success_str2);
			break;
		}
		case 3:{//注册页面返回登录
			typeText.setText(R.string.check_success_str);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(R.string.check_success_description_str);
			confirmButton.setText("确定");
			break;
		}
		case 4:{
			typeText.setText(R.string.reset_password_success_str);
			confirmButton.setText("确定");
			break;
		}
		case 5:{//绑定密码卡返回
			typeText.setText(R.string.bind_psw_card_success_str);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(R.string.bind_psw_card_success_description_str);
			confirmButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 6:{//加油成功页面
			typeText.setText("加油成功");
			String oilCode = getArguments().getString("oilCode");
			// The checks run in this order, so a code containing both "00" and "93" becomes "103";
			// codes matching none of them are kept as given.
			if(oilCode.contains("00"))
			{
				oilCode = "103";
			}else if(oilCode.contains("93")){
				oilCode = "101";
			}else if(oilCode.contains("97")){
				oilCode = "102";
			}
			String json = PreferenceStore.getOilPrice();
			if(json != null && !"".equals(json))
			{
				OilPriceArea oilPriceArea = new OilPriceArea();
				oilPriceArea.parseJson(json);
				// Replaces the code with the oil name from the cached price JSON. The loop does
				// not stop at a match, so the last matching entry wins. Without cached data, the
				// mapped code itself is shown.
				for (int i = 0; i < oilPriceArea.oilPrices.size(); i++) {
					//油品代码换成油品名称
					if(oilCode.equals(oilPriceArea.oilPrices.get(i).oilCode))
					{
						oilCode = oilPriceArea.oilPrices.get(i).oilName;
					}
				}
			}
			
			String description = "油品：" + oilCode + "\n\n" + "升数：" + getArguments().getString("amount") + "L"+ "\n\n" +
						"返现：" + getArguments().getString("cashBack") + "元" + "\n\n" + "交易时间: " + getArguments().getString("time");
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(description);
			confirmButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 12:{//新加油结果页面
			typeText.setText("加油成功");
			String oilCode = getArguments().getString("oilCode");
			// Only "93" and "97" are recognised; every other code is labelled "0#".
			String oilName = oilCode.contains("93") ? "93#" : oilCode.contains("97") ? "97#" : "0#";
			String payNumber = getArguments().getString("payNumber");//升数
			double discountMoney = getArguments().getDouble("discountMoney");//折扣
			// A positive discount is labelled as cash back, and zero or negative as a saving. The
			// amount is shown without its sign to two decimals, so -3.456 becomes 3.46.
			String money = discountMoney > 0 ? "返现: " : "立省: ";
			String time = getArguments().getString("orderFinishTime");
			String description = "油品：" + oilName + "\n\n" + "升数：" + payNumber + "L"+ "\n\n" +
					money + String.format("%.2f",Math.abs(discountMoney)) + "元" + "\n\n" + "交易时间: " + time;
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(description);
			confirmButton.setVisibility(View.INVISIBLE);
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.payment_success_layout, container, false);
		orderType = getArguments().getInt("OrderType");
		initViews(view);
		return view;
	}
	
	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onResponse(int requestCode, int statusCode, String response) {
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:{
			Intent intent = new Intent();
			switch (orderType) {
			case 1:
			case 5:
			case 6:
				intent = new Intent(getActivity(), NewMainActivity.class);
				break;
				
			case 3:{
				intent = new Intent(getActivity(), LoginActivity.class);
				break;
			}
			default:
				break;
			}
			
			// Types 2 and 4 just close the host activity. Every other type starts the intent
			// chosen above with CLEAR_TOP, so screens above an existing instance are removed, and
			// then finishes the host.
			if(orderType == 4 || 2 == orderType){
				getActivity().finish();
			}else {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
			
			
			break;
		}
		
		default:
			break;
		}
	}

}
