/*
 * Shows one sale record fetched by its number: onCreateView sends querySaleDetail, and onResponse
 * parses the JSON reply for event 46. It fills the header views, turns each oil entry into an
 * '&'-separated text line under a single "油品" group for BillSaleDetailAdapter, and stores the
 * parsed values in a CategoryInfo. The "state_code" argument then decides whether the status panel
 * shows and what time, text and icon it carries. Both panels stay invisible until a successful
 * reply has been parsed.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.CategoryInfo;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBillSaleDetailFragment extends FragmentBase implements View.OnClickListener, ResponseListener {

	/**
	 * Maps group title to display lines for the adapter; keeps insertion order, though only one
	 * group is ever added.
	 */
	LinkedHashMap<String, ArrayList<String>> groupedOils;
	BillSaleDetailAdapter adapter;
	
	private String stateCode;
	private TextView orderIdView;
	private TextView totalPriceView;
	private TextView orderTimeView;
	
	private ListView oilList;
	private RelativeLayout statusPanel;
	private TextView titleView;
	private TextView statusView;
	private TextView requestTimeView;
	private TextView updateTimeView;
	private ImageView statusIcon;
	private RelativeLayout contentPanel;

	/**
	 * Filled from the reply: title holds the sale ID, score the total price, code the creation
	 * time, and items one RangeInfo per oil entry.
	 */
	private CategoryInfo order;

	private SessionRequestTask detailRequest;
	
	private LoadingDialogHelper loadingDialog;
	
	/**
	 * Both panels start invisible so nothing half-filled shows before the reply arrives.
	 */
	private void initViews(View rootView) {
		statusPanel = (RelativeLayout) rootView.findViewById(R.id.order_status_panel);
		statusPanel.setVisibility(View.INVISIBLE);

		titleView = (TextView) rootView .findViewById(R.id.status_linear_title);
		statusView = (TextView) rootView .findViewById(R.id.status_linear_status);
		requestTimeView = (TextView) rootView .findViewById(R.id.status_liear_created_time);
		updateTimeView = (TextView) rootView .findViewById(R.id.status_linear_modified_time);
		statusIcon = (ImageView) rootView .findViewById(R.id.status_linear_icon);

		orderIdView = (TextView) rootView.findViewById(R.id.bill_item_linear_id_value);
		orderIdView = (TextView) rootView .findViewById(R.id.bill_item_linear_id_value);
		
		totalPriceView = (TextView) rootView.findViewById(R.id.bill_item_linear_price_value);
		orderTimeView = (TextView) rootView .findViewById(R.id.bill_item_linear_time_value);
		
		oilList = (ListView) rootView.findViewById(R.id.bill_sale_oil_list);
		contentPanel = (RelativeLayout) rootView .findViewById(R.id.my_bill_sale_content_panel);

		contentPanel.setVisibility(View.INVISIBLE);
	
		this.order = new CategoryInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_bill_sale_detail,container, false);
		initViews(rootView);
		

		// Both arguments must be present; the request is sent each time the view is created, and
		// the reply goes to onResponse.
		String billNumber = this.getArguments().getString("datasalenumber");
		
		this.stateCode = this.getArguments().getString("state_code");

		detailRequest = ApiRequests.getInstance().querySaleDetail(
				getActivity(), billNumber, this);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStatusChanged(int type) {
		// A new dialog is created for each status change.
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestType, int resultCode, String resp) {
		switch (requestType) {
		// Only event 46 is parsed; any other event just hides the loading dialog.
		case 46:
			if (resultCode == 0) {
				try {
					ArrayList<String> oilLines = new ArrayList<String>();
					groupedOils = new LinkedHashMap<String, ArrayList<String>>();
					
					JSONObject jsonRsp = new JSONObject(resp);
					
					this.order.title = jsonRsp.getString("sailID");
					this.order.score = (float)jsonRsp.getDouble("totleprice");					
					this.order.code = jsonRsp.getString("orderCreateTime");
					
					String orderRequestTime;
					
					// A null or empty requestTime falls back to the order creation time, while a
					// missing updateTime stays empty.
					if (jsonRsp.isNull("requestTime"))
					{
						orderRequestTime = "";
					}
					else
					{
						orderRequestTime = jsonRsp.getString("requestTime");
					}
					
					if (orderRequestTime.isEmpty())
					{
						orderRequestTime = this.order.code;
					}
					
					String orderModifyTime;
					
					if (jsonRsp.isNull("updateTime"))
					{
						orderModifyTime = "";
					}
					else
					{
						orderModifyTime = jsonRsp.getString("updateTime");
					}
					
					JSONArray orderArray = jsonRsp.getJSONArray("sailDetailInfo");
					
					this.orderIdView.setText(this.order.title);
					
					this.totalPriceView.setText(String.format("￥%.2f", this.order.score));
					this.orderTimeView.setText(this.order.code);
					
					// For price 7.5 and payNumber 40 the line is "name&40升&7.50元/升&￥300.00&";
					// litres use %.0f, so 40.6 shows as 41.
					for(int i = 0; i < orderArray.length(); i++) 
					{ 
						JSONObject oilItem = orderArray.getJSONObject(i); 
						
						RangeInfo oilInfo = new RangeInfo();
						
						oilInfo.title = oilItem.getString("oilCode");
						oilInfo.unit = oilItem.getString("oilName");
						oilInfo.rate = (float)oilItem.getDouble("price");
						oilInfo.minValue = oilItem.getDouble("payNumber");
						
						double oilAmount = oilInfo.rate * oilInfo.minValue;
						
						String oilContent = String.format("%s&%s&%s&%s&",
                                oilInfo.unit,
                                String.format("%.0f升", oilInfo.minValue),
                                String.format("%.2f元/升", oilInfo.rate),
                                String.format("￥%.2f", oilAmount));
                        
						oilLines.add(oilContent);
                        
						this.order.items.add(oilInfo);
					} 
					
					// All oil lines go under the one "油品" group.
					groupedOils.put("油品", oilLines);
					
					// Shown only after every oil entry parsed; a JSONException earlier leaves the
					// content hidden.
					this.contentPanel.setVisibility(View.VISIBLE);
					
					this.adapter = new BillSaleDetailAdapter(this, getActivity(), groupedOils);
					this.oilList.setAdapter(this.adapter);
					
					// Codes other than 2, 4, 5 and 6 leave the status panel hidden, the same as
					// code 3.
					if (stateCode.equals("2"))
					{
						// 显示下单时间与更新时间
						this.statusPanel.setVisibility(View.VISIBLE);
						this.requestTimeView.setText(orderRequestTime);
						this.updateTimeView.setText(orderModifyTime);
						this.statusView.setTextColor(getResources().getColor(R.color.status_success));
					}
					else if (stateCode.equals("3"))
					{
						// 不显示状态面板
					}
					else if (stateCode.equals("4"))
					{
						// 银联退单
						this.statusPanel.setVisibility(View.VISIBLE);
						this.requestTimeView.setText(orderRequestTime);
						this.statusView.setText("银联退单，交易失败");
						this.updateTimeView.setText("");
						this.statusIcon.setImageResource(R.drawable.ic_tick_fail);
					}
					else if (stateCode.equals("5"))
					{
						// 预计到账时间为下单时间后两小时
						this.statusPanel.setVisibility(View.VISIBLE);
						this.requestTimeView.setText(orderRequestTime);
						this.statusView.setText("预计到账时间");
						
						if (!orderRequestTime.isEmpty())
						{
							// The expected time is the request time plus 7200000 ms; for example
							// 2015/03/01 10:00:00 becomes 2015/03/01 12:00:00.
							final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							
							final Date dateTime = new Date(orderRequestTime);
							final long expiredTime = dateTime.getTime() + 60 * 60 * 1000 * 2;
							
							final String modifiedTime = dateFormat.format(new Date(expiredTime));
							
							this.updateTimeView.setText(modifiedTime);
						}
						else
						{
							this.updateTimeView.setText("");
						}
						
						this.statusIcon.setImageResource(R.drawable.ic_tick_fail);
					}
					else if (stateCode.equals("6"))
					{
						//  加油站撤单
						this.statusPanel.setVisibility(View.VISIBLE);
						this.requestTimeView.setText(orderRequestTime);
						this.statusView.setText("加油站已撤单");
						this.updateTimeView.setText("");
						this.statusIcon.setImageResource(R.drawable.ic_tick_fail);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showToast(getActivity(), resp);
			}

			break;

		}
		// Hides the dialog for every event, successful or not.
		this.loadingDialog.setLoading(false);
	}

	@Override
	public void onFailure(int type) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Cancels the detail request if it is still running so its reply does not reach a
		// destroyed fragment.
		if (detailRequest != null && !detailRequest.isCancelled()) {
			detailRequest.cancel(true);
		}
		
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onClick(View v) {

	}



}
