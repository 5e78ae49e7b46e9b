/*
 * Shows the signed-in user's cart, lets them change or remove items, and submits the cart as an
 * order. initViews starts the cart query, and onResponse sends code 34 to parseCart, which refills
 * oilItems and the totals. Codes 35 and 36 query the cart again after a change, and code 57 opens
 * the payment screen. oilItems, selectedPosition, totalMoney and discountRate are shared state:
 * row clicks and the remove button set selectedPosition, and submitOrder and openPayment read the
 * totals from the last parse.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.OnlineStorageOilActivity;
import com.brivivik.ecard.activities.OrderPaymentActivity;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AmountDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.requestdata.CartItem;
import com.brivivik.ecard.requestdata.CartOrderRequest;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 购物车
 */
public class ShoppingCartFragment extends FragmentBase implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResponseListener
{
	private TextView totalText;
	/**
	 * Always two decimals with no grouping, so 1234.5 becomes "1234.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("###0.00");

	private Button storageButton;

	AmountDialog countdownDialog;

	private RelativeLayout contentLayout;
	private ImageView emptyImage;

	private Button payButton;
	/**
	 * Index into oilItems set by a row click or the remove button; requestPrice reads it.
	 */
	int selectedPosition;
	/**
	 * Created in onCreate and refilled in place by parseCart; the CartAdapter is notified after
	 * each parse.
	 */
	ArrayList<OilData> oilItems;
	private LoadingDialogHelper loadingDialog;
	private ListView listView;
	private TextView titleText;
	private SessionRequestTask cartRequest;
	private SessionRequestTask removeRequest;
	private SessionRequestTask orderRequest;
	private SessionRequestTask priceRequest;
	private TextView discountText;
	/**
	 * Discount amount from the last cart response; openPayment subtracts it from totalMoney.
	 */
	private double discountRate;
	private double totalMoney;
	private String userId;

	public ShoppingCartFragment()
	{
	}

	private void initViews(View view)
	{
		contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
		contentLayout.setVisibility(View.INVISIBLE);
		titleText = (TextView) view.findViewById(R.id.titleText);
		listView = (ListView) view.findViewById(R.id.listView);
		totalText = (TextView) view.findViewById(R.id.totalText);
		titleText.setText("油品");
		storageButton = (Button) view.findViewById(R.id.storageButton);
		payButton = (Button) view.findViewById(R.id.payButton);
		storageButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		discountText = (TextView) view.findViewById(R.id.discountText);
		listView.setOnItemClickListener(this);

		emptyImage = (ImageView) view.findViewById(R.id.emptyImage);
		emptyImage.setImageResource(R.drawable.dingdandingdangualixia);
		emptyImage.setVisibility(View.GONE);

		userId = ECardApplication.getInstance().getUserData().accountId;
		// When no account id is set, the login screen is opened, but the cart query below is still
		// sent with the empty id.
		if (userId.isEmpty())
		{
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
		cartRequest = ApiRequests.getInstance().queryMessages(getActivity(), userId, this);
	}

	// 解析购物车数据
	private void parseCart(String msg)
	{
		try
		{
			JSONObject totleJsonObject = new JSONObject(msg);
			discountRate = totleJsonObject.getDouble("discount");
			// The discount is shown with two decimals.
			discountText.setText(String.format("\uffe5%.2f",discountRate));
			totalMoney = totleJsonObject.getDouble("dealTotalMoney");
			totalText.setText(getActivity().getString(R.string.format_price, priceFormat.format(totalMoney)));

			JSONArray jsona = new JSONArray();
			jsona = totleJsonObject.getJSONArray("oilInfo");
			// Cleared before parsing so that a re-query replaces the list instead of appending to
			// it.
			oilItems.clear();

			if (jsona.length() > 0)
			{
				for (int i = 0; i < jsona.length(); i++)
				{
					OilData oilData = new OilData();
					JSONObject jsonObject = jsona.getJSONObject(i);
					// Codes 101, 102 and 103 each fill code, name, prices and volume; any other
					// code keeps the OilData defaults for these fields but still gets the money
					// and sequence fields below.
					if (jsonObject.getString("oilCode").equals("101"))
					{
						oilData.oilCode = "101";
						oilData.oilName = jsonObject.getString("oilName");
						oilData.price = jsonObject.getDouble("payPriceDiscountBefore");
						oilData.averagePrice=jsonObject.getDouble("price");
						oilData.volume = jsonObject.getDouble("payNumber");
						// Difference per unit times volume: averagePrice 7.80, price 7.50 and
						// volume 100 give 0.30 × 100 = 30.00.
						oilData.highPrice=(oilData.averagePrice-oilData.price)*oilData.volume;
					}
					else if (jsonObject.getString("oilCode").equals("102"))
					{
						oilData.oilCode = "102";
						oilData.oilName = jsonObject.getString("oilName");
						oilData.price = jsonObject.getDouble("payPriceDiscountBefore");
						oilData.averagePrice=jsonObject.getDouble("price");
						oilData.volume = jsonObject.getDouble("payNumber");
						oilData.highPrice=(oilData.averagePrice-oilData.price)*oilData.volume;
					}
					else if (jsonObject.getString("oilCode").equals("103"))
					{
						oilData.oilCode = jsonObject.getString("oilCode");
						oilData.oilName = jsonObject.getString("oilName");
						oilData.price = jsonObject.getDouble("payPriceDiscountBefore");
						oilData.averagePrice=jsonObject.getDouble("price");
						oilData.volume = jsonObject.getDouble("payNumber");
						oilData.highPrice=(oilData.averagePrice-oilData.price)*oilData.volume;
					}

					// minPrice holds the money before discount and maxPrice the money after it.
					oilData.minPrice = jsonObject.getDouble("payMoneyDiscountBefore");
					oilData.maxPrice = jsonObject.getDouble("payMoneyDiscountAfter");
					// unit and priceDate hold the cart detail and header sequence numbers, which
					// later identify the item in update, remove and order requests.
					oilData.unit = jsonObject.getString("shoppingCarDetailSeq");
					oilData.priceDate = jsonObject.getString("shoppingCarHeaderSeq");

					oilItems.add(oilData);

					contentLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.GONE);
				}
			}
			else
			{
				// An empty oilInfo array switches to the empty-cart image.
				contentLayout.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.GONE);
				emptyImage.setImageResource(R.drawable.dingdandingdangualixia);
				emptyImage.setVisibility(View.VISIBLE);
			}

		}
		catch (JSONException je)
		{
			je.printStackTrace();
			// On a parse error the adapter below is still notified, so the list shows whatever
			// items were added before the error.
			FileLogger.logError("catch", je.getMessage());
		}
		((CartAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	private void submitOrder()
	{
		CartOrderRequest request=new CartOrderRequest();
		request.remark="";
		request.payType="1";
		request.areaCode=ECardApplication.getInstance().getUserData().areaCode;
		// The order total comes from the last parsed cart, not from the items summed here.
		request.dealTotalMoney = totalMoney;

		for (int i = 0; i < oilItems.size(); i++)
		{
			CartItem item = new CartItem();
			item.oilCode = oilItems.get(i).oilCode;
			item.payMoneyDiscountAfter = oilItems.get(i).maxPrice;
			item.payMoneyDiscountBefore = oilItems.get(i).minPrice;
			item.payNumber = oilItems.get(i).volume;
			item.payPriceDiscountBefore = oilItems.get(i).price;
			item.shoppingCarDetailSeq = oilItems.get(i).unit;
			item.shoppingCarHeaderSeq = oilItems.get(i).priceDate;
			// Items with zero or negative volume are left out of the order.
			if(item.payNumber>0){
				request.oilInfo.add(item);
			}
		}
		orderRequest = ApiRequests.getInstance().submitShoppingCart(getActivity(), request, this);
	}

	final void requestPrice()
	{
		String priceString = PreferenceStore.getOilPrice();
		// Stays 0.00 when no price is cached or no cached code matches the item.
		double priceNow=0.00;
		if(priceString!=null&&!"".equals(priceString)){
			OilPriceArea oilPriceData=new OilPriceArea();
			oilPriceData.parseJson(priceString);
			for(int i=0;i<oilPriceData.oilPrices.size();i++){
				// Every match overwrites priceNow, so the last matching entry wins.
				if(oilItems.get(selectedPosition).oilCode.equals(oilPriceData.oilPrices.get(i).oilCode)){
					priceNow=oilPriceData.oilPrices.get(i).price;
				}
			}
		}

		// Sends the selected item's header and detail sequence numbers, code and volume, together
		// with the cached price.
		priceRequest = ApiRequests.getInstance().updateCartItem(getActivity(),
				oilItems.get(selectedPosition).priceDate,
				oilItems.get(selectedPosition).unit,
				oilItems.get(selectedPosition).oilCode,
				oilItems.get(selectedPosition).volume,priceNow , this);
	}

	private void refreshCart(String msg)
	{
		// Same as initViews: an empty account id opens login, and the cart is queried again either
		// way.
		userId = ECardApplication.getInstance().getUserData().accountId;
		if (userId.isEmpty())
		{
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
		cartRequest = ApiRequests.getInstance().queryMessages(getActivity(), userId, this);
	}

	private void refreshCartAgain(String msg)
	{
		userId = ECardApplication.getInstance().getUserData().accountId;
		if (userId.isEmpty())
		{
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
		cartRequest = ApiRequests.getInstance().queryMessages(getActivity(), userId, this);
	}

	private void openPayment(String msg)
	{
		// 支付
		try
		{
			JSONObject jsonObject = new JSONObject(msg);
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.orderId = jsonObject.getString("orderCode");
			// The order finish time is kept in stationName.
			orderInfo.stationName = jsonObject.getString("orderFinishTime");
			orderInfo.payAmount = totalMoney;
			orderInfo.discount = discountRate;
			// Amount after discount: 500.00 total with 20.00 discount gives 480.00.
			orderInfo.totalAmount = totalMoney - discountRate;// 减去优惠金额
			orderInfo.count = 2;
			Intent intent = new Intent(getActivity(), OrderPaymentActivity.class);
			for (int i = 0; i < oilItems.size(); i++)
			{
				// Only items with a positive volume go to the payment screen, matching the filter
				// used in submitOrder.
				if(oilItems.get(i).volume>0){
					orderInfo.oilItems.add(oilItems.get(i));
				}
			}
			intent.putExtra("keystorageorderinfo", orderInfo);
			// Payment starts with request code 102, and the hosting activity is then finished.
			getActivity().startActivityFromFragment(this, intent, 102);
			getActivity().finish();
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onStatusChanged(int status)
	{
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int code, String msg)
	{
		// Hides the dialog made by onStatusChanged, so a response is expected only after a status
		// change.
		loadingDialog.setLoading(false);
		switch (requestCode)
		{
		case 34:
			// 购物车查询结果
			if (code == 0)
			{
				// success
				parseCart(msg);
			}
			else
			{
				ToastUtils.show(getActivity(), msg);

				contentLayout.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
			}

			break;
		case 35:
			// 购物车变更后重新查询
			if (code == 0)
			{
				// success
				refreshCart(msg);
			}
			else
			{
				ToastUtils.show(getActivity(), msg);
			}
			break;
		case 36:
			// 购物车变更后重新查询
			if (code == 0)
			{
				refreshCartAgain(msg);
			}
			else
			{
				ToastUtils.show(getActivity(), msg);
			}
			break;
		case 57:
			// 提交订单结果
			if (code == 0)
			{
				openPayment(msg);
			}
			else
			{
				ToastUtils.show(getActivity(), msg);
			}
			break;
		}
	}

	@Override
	public void onFailure(int failureCode)
	{

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Must be set before parseCart runs, because parseCart casts the list's adapter to
		// CartAdapter and notifies it.
		CartAdapter adapter = new CartAdapter(this, getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.payButton:
			submitOrder();
			break;
		case R.id.storageButton:
			startActivity(new Intent(getActivity(), OnlineStorageOilActivity.class));
			getActivity().finish();
			break;
		case R.id.button_remove:
			// The row's position is read from the button's tag.
			selectedPosition = ((Integer)v.getTag()).intValue();
			removeRequest = ApiRequests.getInstance().queryCartItem(getActivity(),
					oilItems.get(selectedPosition).priceDate,
					oilItems.get(selectedPosition).unit, this);
			// The item is removed locally right away, without waiting for the server; the list
			// view is not notified here.
			oilItems.remove(selectedPosition);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		oilItems = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancels each request that is still pending, then hides any loading dialog.
		if (cartRequest != null && !cartRequest.isCancelled())
		{
			cartRequest.cancel(true);
		}
		if (removeRequest != null && !removeRequest.isCancelled())
		{
			removeRequest.cancel(true);
		}
		if (orderRequest != null && !orderRequest.isCancelled())
		{
			orderRequest.cancel(true);
		}
		if (priceRequest != null && !priceRequest.isCancelled())
		{
			priceRequest.cancel(true);
		}
		if (loadingDialog != null)
		{
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		selectedPosition = position;
		// Opens an amount dialog seeded with the row's current volume and 100; its confirm goes to
		// CountdownFinishListener built with this fragment.
		countdownDialog = new AmountDialog(getActivity(), getString(R.string.modify_oil_amount),oilItems.get(position).volume,100L);
		countdownDialog.setConfirmListener(new CountdownFinishListener(this));
		countdownDialog.show();
	}

	@Override
	public void onResume()
	{
		// Hides a loading dialog that may still be showing when the screen comes back to the
		// foreground.
		if(loadingDialog!=null){
			loadingDialog.setLoading(false);
		}
		super.onResume();
	}
}
