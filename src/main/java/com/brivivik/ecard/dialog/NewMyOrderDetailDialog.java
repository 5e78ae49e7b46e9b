/*
 * Shows one order's details in a dialog sized to most of the screen. onCreate reads the order
 * title, number, status code and pay time from the arguments. onCreateView inflates the layout,
 * and bindViews looks up the views, hides the content and status blocks and starts a request for
 * the order. The reply arrives through the ResponseListener callbacks: onResponse parses the JSON,
 * fills the adapter's item groups and the summary amounts, and picks a status block from the
 * status code given at construction. onStatusChanged shows a loading indicator that a reply, a
 * failure or onDestroy turns off, and onDestroy also cancels a still-running request.
 */
package com.brivivik.ecard.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyOrderDetailDialog extends DialogFragment implements ResponseListener{

	/**
	 * Formatted item rows, each a string of '&'-separated fields ending in '&'. The list is
	 * cleared and refilled on each successful reply, and this same list object is stored under the
	 * group key in orderGroups.
	 */
	private ArrayList items;
	/**
	 * Maps a group label to its item list for the adapter. Insertion order is kept, and each
	 * successful reply puts one key whose name depends on the order type.
	 */
	LinkedHashMap orderGroups;
	private ListView listView;
	private SessionRequestTask request;
	private OrderDetailAdapter adapter;
	private String orderTitle;
	private String currentStatus;
	private String statusCode;
	private TextView orderIdText;
	private TextView totalPriceText;
	private TextView createTimeText;
	private TextView cashAccountText;
	private String orderNumber;
	private TextView emptyText;
	private TextView discountText;
	private TextView amountText;
	/**
	 * Amount actually paid, parsed from the reply's totalAmount.
	 */
	private double paidAmount;
	/**
	 * Reduction shown on screen: the original total rounded to two decimals, minus the paid amount
	 * and the cash-account amount.
	 */
	private double payableAmount;
	
	private RelativeLayout contentLayout;
	/**
	 * Sum of unit price times quantity over the items with a positive quantity, before any
	 * deduction.
	 */
	private double originalTotal;
	String payTime;
    String orderType;
    TextView oilTypeText;
    private RelativeLayout statusLayout;
    private TextView timeText;
    private TextView statusLabel;
    private TextView detailText;
    private ImageView statusIcon;
    private LoadingDialogHelper loadingDialog;
	
	public NewMyOrderDetailDialog() {
	}

	/**
	 * The status code passed here decides which status block appears once the order data loads.
	 * The texts are kept in the arguments, so a dialog that the framework recreates loads the same
	 * order again.
	 */
	public NewMyOrderDetailDialog(String orderTitle, String orderNumber, String statusCode, String payTime) {
		Bundle args = new Bundle();
		args.putString("orderTitle", orderTitle);
		args.putString("statusCode", statusCode);
		args.putString("orderNumber", orderNumber);
		args.putString("payTime", payTime);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.orderTitle = getArguments().getString("orderTitle");
		this.statusCode = getArguments().getString("statusCode");
		this.orderNumber = getArguments().getString("orderNumber");
		this.payTime = getArguments().getString("payTime");
	}

	/**
	 * Finds the display name for an oil code in the price list saved in PreferenceStore. It trims
	 * the code, parses the stored JSON and returns the first entry whose oilCode matches, or null
	 * when nothing is stored or no entry matches.
	 */
	String findOilName(String oilNo) {
		String oilName = null;
		oilNo = oilNo.trim();
		String oilData = PreferenceStore.getOilPrice();
		if (oilData != null && !"".equals(oilData)) {
			OilPriceArea area = new OilPriceArea();
			area.parseJson(oilData);
			for (int i=0; i<area.oilPrices.size(); i++) {
				if (oilNo.equals(area.oilPrices.get(i).oilCode)) {
					oilName = area.oilPrices.get(i).oilName;
					return oilName;
				}
			}
		}
		return null;
	}

	private void bindViews(View v) {
		TextView titleText = (TextView)v.findViewById(R.id.titel_text);
		emptyText = (TextView)v.findViewById(R.id.empty_text);
		
		titleText.getPaint().setFakeBoldText(true);
		titleText.setText(orderTitle);
		
		ImageView closeImg = (ImageView)v.findViewById(R.id.close_icon);
		closeImg.setOnClickListener(new OrderDetailCloseListener(this));

		statusLayout = (RelativeLayout)v.findViewById(R.id.status_view);
		// The status block stays hidden until a reply arrives with status 3, 4, 5 or 6.
		statusLayout.setVisibility(View.INVISIBLE);
		statusLabel = (TextView)v.findViewById(R.id.status_label);
		timeText = (TextView)v.findViewById(R.id.status_time);
		detailText = (TextView)v.findViewById(R.id.status_detail);
		statusIcon = (ImageView)v.findViewById(R.id.status_icon);
		
		cashAccountText = (TextView)v.findViewById(R.id.cash_account_txt);
		orderIdText = (TextView)v.findViewById(R.id.order_id_txt);
		totalPriceText = (TextView)v.findViewById(R.id.total_price_txt);
		createTimeText =(TextView)v.findViewById(R.id.pay_time_txt);
		discountText = (TextView)v.findViewById(R.id.discount_price_txt);
		amountText = (TextView)v.findViewById(R.id.pay_price_txt);
		
		contentLayout = (RelativeLayout)v.findViewById(R.id.layout_content);
		
		oilTypeText = (TextView)v.findViewById(R.id.oil_type_txt);
		
		// Content stays hidden until a successful reply fills it, so empty summary fields are
		// never shown.
		setContentVisible(false);
		
		items = new ArrayList();
		listView = (ListView)v.findViewById(R.id.orderlistView);
		
		orderGroups = new LinkedHashMap();
		
		// The adapter receives the same map instance that onResponse later fills.
		adapter = new OrderDetailAdapter(this, getActivity(), orderGroups);
		// 设置listview的数据适配器
		listView.setAdapter(adapter);

		currentStatus = statusCode;
		
		String orderId = orderNumber;
		
		// Starts the request for this order number with this dialog as listener. The task is kept
		// so onDestroy can cancel it.
		request =	ApiRequests.getInstance().cancelOrder(getActivity(), orderId, this);
	}
	
	private void setContentVisible(boolean visiable) {
		if (visiable) {
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates and shows a new loading indicator on each call. onResponse, onFailure and onDestroy
	 * turn it off.
	 */
	@Override
	public void onStatusChanged(int code) {
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int id, int code, String ret) {
		// Hides the loading indicator before handling any reply, including error replies.
		if (loadingDialog != null)
			loadingDialog.setLoading(false);
		switch (id) {
			// Only id 45 is handled; any other id goes to the default branch and does nothing.
			case 45: {
				try {
					// A code of 0 means the body is the order JSON. Any other code shows the body
					// to the user as a toast.
					if (code == 0) {
						// Both collections are cleared first, so a repeated reply replaces the
						// rows instead of appending to them.
						items.clear();
						orderGroups.clear();
						String entity = ret;
						JSONObject obj = new JSONObject(entity);
						JSONArray orderDetailArr;

						RangeInfo detailInfo;
						String itemValues;
						String orderId = obj.getString("orderID");
						//现金帐户余额
						JSONObject objItem = obj;
						// A null cashAccountMoney is read as 0.00, so the sums below still work.
						double cashAccount = Double.valueOf(objItem.isNull("cashAccountMoney")? "0.00" : objItem.getString("cashAccountMoney"));
						//支付金额
						String amount = objItem.getString("totalAmount");
						//订单创建时间
						String createTime = objItem.getString("orderCreateTime");
						//订单提交时间
						String requestTime = objItem.isNull("requestTime")? "" : objItem.getString("requestTime");
						// When requestTime is missing or empty, the creation time is used in its
						// place for the status block.
						requestTime = requestTime.isEmpty()? createTime : requestTime;
						//更新时间
						String updateTime = objItem.isNull("updateTime")? "" : objItem.getString("updateTime");
						
						orderType = objItem.getString("orderType");
						orderDetailArr = objItem.getJSONArray("orderDetailInfo");
						payableAmount = 0;
						originalTotal = 0;
						//随心购
						if ("1".equals(orderType)) {
							for (int j = 0; j < orderDetailArr.length(); j++) {
								JSONObject orderItem = orderDetailArr.getJSONObject(j);
								detailInfo = new RangeInfo();
								detailInfo.title = orderItem.getString("oilCode");//油品编码
								detailInfo.unit = orderItem.getString("oilName");//油品名称
								detailInfo.rate = (float)orderItem.getDouble("price");//单价
								detailInfo.minValue = orderItem.getDouble("payNumber");//购买数量

								if (detailInfo.minValue > 0) {
									double totalPrice = detailInfo.rate * detailInfo.minValue;
									originalTotal = originalTotal +totalPrice;
									itemValues = String.format("%s&%s&%s&%s&", detailInfo.title,
											String.format("%.2f", detailInfo.minValue), String.format("%.2f", detailInfo.rate),
											String.format("%.2f", totalPrice));
									items.add(itemValues);
								}
							}
							
							orderGroups.put("油品", items);
							
							if (oilTypeText!=null)
								oilTypeText.setText("随心购");
						}
						else if ("4".equals(orderType)) { 
							for (int j = 0; j < orderDetailArr.length(); j++ ) {
								JSONObject orderItem = orderDetailArr.getJSONObject(j);
								detailInfo = new RangeInfo();
								detailInfo.unit = orderItem.getString("oilName");
								detailInfo.rate = (float)orderItem.getDouble("price");
								detailInfo.minValue = orderItem.getDouble("payNumber");
								detailInfo.maxValue = orderItem.getDouble("payMoneyDiscountAfter");

								if (detailInfo.minValue > 0) {
									int num = (int)detailInfo.minValue;
									double totalPrice = detailInfo.rate * num;
									originalTotal = originalTotal + totalPrice;
									itemValues = String.valueOf(num);
									String payPrice = String.format("%.2f", detailInfo.maxValue);
									itemValues = String.format("%s&%s&%s&", String.format("%.2f", totalPrice), payPrice, itemValues);
									items.add(itemValues);
									
									if (oilTypeText!=null)
										oilTypeText.setText(detailInfo.unit);
								}
							}																
							orderGroups.put("易油宝", items);
						}
						else {
							for (int j = 0; j < orderDetailArr.length(); j++) {
								JSONObject orderItem = orderDetailArr.getJSONObject(j);
								detailInfo = new RangeInfo();
								detailInfo.title = orderItem.isNull("oilCode")? "" : orderItem.getString("oilCode");
								detailInfo.unit = orderItem.isNull("oilName")? "" : orderItem.getString("oilName");
								detailInfo.rate = orderItem.isNull("oilName")? 0 : (float)orderItem.getDouble("price");
								detailInfo.minValue = orderItem.isNull("payNumber")? 0 : orderItem.getLong("payNumber");

								if (detailInfo.minValue > 0) {
									double totalPrice = detailInfo.rate * detailInfo.minValue;
									originalTotal = originalTotal + totalPrice;
									itemValues = String.format("%s&%s&%s&%s&%s&", detailInfo.title,
											String.format("%.2f", detailInfo.minValue), String.format("%.2f", detailInfo.rate),
											"1张", String.format("%.2f", totalPrice));
									items.add(itemValues);
								}
							}
							
							orderGroups.put("油卡", items);
							
							if (oilTypeText!=null)
								oilTypeText.setText("油卡");
						}
						
						emptyText.setVisibility(View.INVISIBLE);
						paidAmount = Double.parseDouble(amount);
						// Locale.US keeps a dot as the decimal mark, so parseDouble can read the
						// rounded text back. For example, an original total of 300.456 rounds to
						// 300.46; with 250.00 paid and 20.00 from the cash account, the reduction
						// shown is 30.46.
						payableAmount = Double.parseDouble(String.format(java.util.Locale.US, "%.2f", originalTotal));
						payableAmount = payableAmount - (paidAmount + cashAccount);
						discountText.setText(String.format("\uffe5%.2f", payableAmount));
						
						amountText.setText(String.format("\uffe5%.2f", paidAmount));
						orderIdText.setText(orderId);
						totalPriceText.setText(String.format("\uffe5%.2f", originalTotal));
						createTimeText.setText(createTime);
						cashAccountText.setText(String.format("\uffe5%.2f", Double.valueOf(cashAccount)));
						
						setContentVisible(true);
						
						adapter.setItems(orderGroups);
						adapter.notifyDataSetChanged();
						
						// The status block follows the status code given when the dialog was
						// built, not a field in the reply. Status 2 leaves it hidden.
						if (!currentStatus.equals("2")){
							if (currentStatus.equals("3")){
			                    statusLayout.setVisibility(View.VISIBLE);
			                    timeText.setText(requestTime);
			                    statusLabel.setText("预计完成时间");
			                    if (!requestTime.isEmpty()){
			                        long requestMilliseconds = new Date(requestTime).getTime();
			                        // The expected completion time is the request time plus two
			                        // hours (7,200,000 ms), printed as yyyy/MM/dd HH:mm:ss.
			                        long completionTime = requestMilliseconds+2*60*60*1000L;
			                        String completionTimeStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(completionTime));
			                        
			                        detailText.setText(completionTimeStr);
			                    }
			                    else
			                        detailText.setText("");
			                    statusIcon.setImageResource(R.drawable.ic_order_pending);
			                }
							else if (currentStatus.equals("4")){
			                    statusLayout.setVisibility(View.VISIBLE);
			                    timeText.setText(requestTime);
			                    detailText.setText(updateTime);
			                    statusLabel.setTextColor(getResources().getColor(R.color.status_completed));
			                }
							else if (currentStatus.equals("5")){
			                    statusLayout.setVisibility(View.VISIBLE);
			                    timeText.setText(requestTime);
			                    statusLabel.setText("支付失败");
			                    detailText.setText("");
			                    statusIcon.setImageResource(R.drawable.ic_order_pending);
			                }							
							else if (currentStatus.equals("6")){
			                    statusLayout.setVisibility(View.VISIBLE);
			                    timeText.setText(requestTime);
			                    statusLabel.setText("支付异常");
			                    detailText.setText("");
			                    statusIcon.setImageResource(R.drawable.ic_order_pending);
			                }
							else{
									detailText.setText("");
								}							
						}

					}
					else
					{
						ToastUtils.showToast(getActivity(), ret);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
				}
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onFailure(int id) {
		if (loadingDialog != null)
		{
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window has no title bar, is not closed by a tap outside it, and uses the custom
		// window animation. bindViews then starts the order request.
		View v = inflater.inflate(R.layout.fragment_my_order_info, container,
				false);
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().setWindowAnimations(R.style.dialog_window_anim);
		bindViews(v);
		
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the order request if it is not already cancelled, then turns off and drops the
		// loading indicator.
		if (request != null && !request.isCancelled()) {
			request.cancel(true);
		}
		if (loadingDialog != null)
		{
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume(); 
		// Sizes the dialog window to 90% of the display width and 80% of its height each time it
		// resumes. For example, a 1080 by 1920 display gives 972 by 1536.
		WindowManager wm = getActivity().getWindowManager();
		int witdh = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
	    
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width =(int) (witdh * 0.9);
		params.height =(int) (height * 0.8);
		getDialog().getWindow().setAttributes(params);
	}
}
