/*
 * Lets a user order fuel cards for one oil category, showing the unit price, mass per card,
 * discount and total that the host passed in through the fragment arguments. The plus and minus
 * buttons change the card count between 1 and 10 and recompute totalPrice and payableAmount, which
 * openPayment later reads. A user who is not logged in must enter a phone number and an SMS code
 * first, and every watched text change re-runs refreshSubmitState to decide whether submit is
 * enabled. Submit opens a confirm dialog whose listener leads to submitOrder. The type 29 response
 * then stores orderCode and orderFinishTime, and openPayment hands them to the payment screen.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.OilPricesQueryActivity;
import com.brivivik.ecard.activities.OrderPaymentActivity;
import com.brivivik.ecard.content.OilCard;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for text changes, clicks and network responses. Every EditText watcher
 * and every button funnels into the methods of this one instance.
 */
public class BuyOilCardsFragment extends FragmentBase implements
TextWatcher,
View.OnClickListener,
AdapterView.OnItemClickListener,
ResponseListener{
	
	private ImageButton plusButton;
	private ImageButton minusButton;
	
	private TextView regionText;//地区
	private TextView categoryText;//汽油类别
	private TextView priceText;//单价
	private TextView massText;//数量
	private TextView discountText;//优惠金额
	private TextView totalText;//总金额
	
	private TextView quantityText;//购卡张数
	private String oilCategory;//类别
	private String orderCode;//订单号
	
	private EditText codeEdit;//验证码
	/**
	 * Price per unit of mass for one card, read from the "oil_price" argument.
	 */
	private double oilPrice;//价格
	private long oilMass;//数量
	private double totalPrice;//总价格
	private double discountPrice;//折扣价格
	/**
	 * Total discount for the current card count, that is discountPrice times the quantity.
	 * openPayment subtracts it from totalPrice.
	 */
	private double payableAmount;//优惠总额
	private String orderFinishTime;//支付流水有效期
	private FButton submitButton;//提交订单
	FButton codeButton;//获取验证码
	
	private StationFilter region;
	private TextView pricesLink;
	private EditText emailEdit, recipientNameEdit, recipientPhoneEdit, recipientAddressEdit;//收货人信息
	private TextView recipientLabel;
	private CheckBox deliveryCheck;
	
	/**
	 * Last count computed by the plus or minus button. The value actually used elsewhere is
	 * re-read from quantityText.
	 */
	int quantity;
	CountDownTimer codeTimer,expiryTimer;
	EditText phoneEdit; // 绑定的手机号码
	/**
	 * Set to 120 when a code SMS is requested. While it is above zero, further taps on the code
	 * button send nothing.
	 */
	int countdown = 0;
	int retryCount = 0;
	/**
	 * Lifetime in seconds for expiryTimer: 600 seconds, which is 600000 ms.
	 */
	int expirySeconds = 10 * 60;
 
	
	String phone;//手机号码
	String verifyCode;//验证码
	String codePhone;
	String inputCode;
	
	private String recipientName;
	private String recipientPhone;
	private String recipientAddress;
	private String recipientEmail;

	private SessionRequestTask pendingTask;
	private SessionRequestTask codeTask;
	SessionRequestTask orderTask;
	
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buyoil, container, false);
		bindViews(view);
		
		// A logged-in user needs no phone binding, so that layout is hidden and submit starts
		// enabled. INVISIBLE keeps the layout's space in the screen.
		if (ECardApplication.getInstance().isLoggedIn()) {
			// 已经登录，隐藏绑定手机布局
			RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.fragment_buyoil_bindphonelayout);
			rl.setVisibility(View.INVISIBLE);
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
		submitButton.setShadowEnabled(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still running so that its response does not reach a fragment that
		// has been destroyed.
		if (pendingTask != null && !pendingTask.isCancelled()) {
			pendingTask.cancel(true);
		}
		if (codeTask != null && !codeTask.isCancelled()) {
			codeTask.cancel(true);
		}
		if (orderTask != null && !orderTask.isCancelled()) {
			orderTask.cancel(true);
		}
	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each watched EditText ends up here, so the submit button tracks the current input after
		// every keystroke.
		refreshSubmitState();
	}
	
	private void bindViews(View parentView) {
		// 总金额
		totalText = (TextView) parentView.findViewById(R.id.fragment_buyoil_total);
		// 优惠
		discountText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_discountprice);
		
		regionText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_region);
		regionText.setOnClickListener(this);

		pricesLink = (TextView) parentView.findViewById(R.id.fragment_prices_price);
		pricesLink.setOnClickListener(this);

		categoryText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_category);
		priceText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_price);
		massText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_mass);
		quantityText = (TextView) parentView.findViewById(R.id.fragment_buyoil_card_count);
		quantityText.setText("1");

		minusButton = (ImageButton) parentView.findViewById(R.id.fragment_buyoil_card_minusButton);
		minusButton.setOnClickListener(this);
		plusButton = (ImageButton) parentView.findViewById(R.id.fragment_buyoil_card_plusButton);
		plusButton.setOnClickListener(this);

		submitButton = (FButton) parentView.findViewById(R.id.fragment_buyoil_card_submitButton);
		submitButton.setOnClickListener(this);
		//获取验证码
		codeButton = (FButton) parentView.findViewById(R.id.fragment_buyoil_bindphone_getcode);
		codeButton.setOnClickListener(this);
		//验证码
		codeEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_bindphone_code);
		codeEdit.addTextChangedListener(this);
		//绑定手机号码
		phoneEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_bindphone);
		phoneEdit.addTextChangedListener(this);
		//电子邮箱
		emailEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_bindphone_emailAddress);
		emailEdit.addTextChangedListener(this);
		
		deliveryCheck = (CheckBox) parentView.findViewById(R.id.fragment_buyoil_delivery_check);
		deliveryCheck.setOnCheckedChangeListener(new BuyOilCardsCheckedListener(this));
		
		recipientLabel = (TextView) parentView.findViewById(R.id.fragment_buyoil_delivery_label);
		
		//收货人信息
		recipientNameEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_delivery_name);
		recipientNameEdit.addTextChangedListener(this);
		//收货人电话
		recipientPhoneEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_delivery_phone);
		recipientPhoneEdit.addTextChangedListener(this);
		//收货人地址
		recipientAddressEdit = (EditText) parentView.findViewById(R.id.fragment_buyoil_delivery_address);
		recipientAddressEdit.addTextChangedListener(this);
		
		// The default region comes from the logged-in user's area if user data exists. Otherwise
		// it comes from the application's current city.
		UserInfo userDate = ECardApplication.getInstance().getUserData();
		String oilCode, cityName;
		if (userDate != null) {
			oilCode = userDate.areaCode;
			cityName = userDate.areaName;
			
		}
		else {
			oilCode = ECardApplication.getInstance().getCity().oilGrade;
			cityName = ECardApplication.getInstance().getCity().city;
		}
		region = new StationFilter(oilCode, cityName, false);
		regionText.setText(cityName);
		
		// The fragment must be created with an arguments Bundle, and each key must match exactly
		// what the caller put in, including the "oil_categroy" spelling.
		oilCategory = getArguments().getString("oil_categroy");
		
		categoryText.setText(CommonUtil.getOilCategoryName(oilCategory));

		oilMass = getArguments().getLong("oil_mass");
		massText.setText(Long.toString(oilMass));
		
		// 商品的价格
		oilPrice = getArguments().getDouble("oil_price");
		// Locale.US forces a '.' decimal separator, because submitOrder parses this text back with
		// Float.parseFloat. The other amounts use the default locale since they are only
		// displayed.
		priceText.setText(String.format(java.util.Locale.US, "%.2f", oilPrice));

		// 优惠金额
		discountPrice = getArguments().getDouble("moneyDiscount");
		discountText.setText("￥" + String.format("%.2f", discountPrice));

		// 总金额
		totalPrice = oilMass * oilPrice;
		totalText.setText("￥" + String.format("%.2f", totalPrice));

		// 购买时默认不配送到家
		deliveryCheck.setChecked(false);
		setRecipientVisible(false);

		// 默认优惠总额为单张优惠金额
		payableAmount = discountPrice;

		// The code timer runs 120000 ms with one-second ticks, matching countdown = 120. The
		// expiry timer runs expirySeconds * 1000 ms.
		codeTimer = new BuyOilCardsCountDownTimer(this, 120000, 1000);
		expiryTimer = new BuyOilCardsSecondCountDownTimer(this, expirySeconds * 1000, 1000);
	}
	
	/**
	 * Shows or hides the recipient label, the recipient name, phone and address fields, and the
	 * email field together, so they always appear as one group.
	 */
	private void setRecipientVisible(boolean visible) {
		if (visible) { // 显示配送到家相关元素
			recipientLabel.setVisibility(View.VISIBLE);
			recipientNameEdit.setVisibility(View.VISIBLE);
			recipientPhoneEdit.setVisibility(View.VISIBLE);
			recipientAddressEdit.setVisibility(View.VISIBLE);
			emailEdit.setVisibility(View.VISIBLE);
		} else { // 配送到家没有勾选，隐藏配送相应元素
			recipientLabel.setVisibility(View.GONE);
			recipientNameEdit.setVisibility(View.GONE);
			recipientPhoneEdit.setVisibility(View.GONE);
			recipientAddressEdit.setVisibility(View.GONE);
			emailEdit.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the recipient fields' visibility in line with the delivery checkbox, then enables
	 * submit only when all required input is present. With delivery checked, the name, phone,
	 * address and email must all be non-empty after trimming.
	 */
	final void refreshSubmitState() {
		boolean recipientAllow = true;

		if (deliveryCheck.isChecked()) { // 配送到家
			// 隐藏或显示相关控件
			setRecipientVisible(true);
			// 验证输入项
			recipientName = recipientNameEdit.getText().toString().trim();
			recipientPhone = recipientPhoneEdit.getText().toString().trim();
			recipientAddress = recipientAddressEdit.getText().toString().trim();
			recipientEmail =  emailEdit.getText().toString().trim();
			
			if (recipientName == null || recipientName.isEmpty()
					|| recipientAddress == null || recipientAddress.isEmpty()
					|| recipientPhone == null || recipientPhone.isEmpty()
					|| recipientEmail == null || recipientEmail.isEmpty()) {
				recipientAllow = false;
			}
		}
		else {
			setRecipientVisible(false);
		}

		if (ECardApplication.getInstance().isLoggedIn()) {
			// 已登录，只检查收货人信息
			if (recipientAllow) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		} else {
			// 尚未登录，检查用户输入
			phone = phoneEdit.getText().toString().trim();
			inputCode = codeEdit.getText().toString().trim();
			if (recipientAllow
					&& phone != null && !phone.isEmpty()
					&& inputCode != null && !inputCode.isEmpty()) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_prices_price:
			Intent i = new Intent(getActivity(), OilPricesQueryActivity.class);
			getActivity().startActivity(i);
			break;
		case R.id.fragment_buyoil_card_plusButton:
			// Reads the count from the displayed text, adds one and caps it at 10. For example, 10
			// becomes 11 and is clamped back to 10. With price 7.5, mass 100 and count 3, the
			// total is 2250.00.
			quantity = Integer.parseInt(quantityText.getText().toString().trim()) + 1;
			if (quantity > 10) {
				quantity = 10;
			}
			quantityText.setText(String.valueOf(quantity));
			totalPrice = oilPrice * oilMass * quantity;
			totalText.setText("￥" + String.format("%.2f", totalPrice));
			//优惠
			discountText.setText("￥" + String.format("%.2f", discountPrice * quantity));
			// 优惠总额随张数变化
			payableAmount = discountPrice * quantity;
			break;
		case R.id.fragment_buyoil_card_minusButton:
			// Lowers the count with a floor of 1, then recomputes the total and discount exactly
			// as the plus branch does.
			quantity = Integer.parseInt(quantityText.getText().toString().trim()) - 1;
			if (quantity < 1) {
				quantity = 1;
			}
			quantityText.setText(String.valueOf(quantity));
			totalPrice = oilPrice * oilMass * quantity;
			totalText.setText("￥" + String.format("%.2f", totalPrice));
			//优惠
			discountText.setText("￥" + String.format("%.2f", discountPrice * quantity));
			// 优惠总额随张数变化
			payableAmount = discountPrice * quantity;
			break;
		case R.id.fragment_buyoil_bindphone_getcode:
			phone = phoneEdit.getText().toString().trim();
			if (phone == null || phone.equals("")) {
				ToastUtils.show(getActivity(), "请输入绑定手机号码！");
				return;
			}
			
			if( !CommonUtil.isPhoneNumber(phone) ) {	//不是合法的电话
				ToastUtils.show(getActivity(), "手机号码不合法，请重新输入！");
				return;
			}

			// The code is generated locally and placed in the SMS text. It is kept in verifyCode,
			// and the number it was sent to is kept in codePhone.
			if (countdown <= 0) {
				codePhone = phone;		//记住发送验证码的号码
				verifyCode = Integer.toString(ToastUtils.generateCode());
				String content = String.format("验证码：%s，两分钟内有效。【示例应用】", verifyCode);
				codeTask = ApiRequests.getInstance().bindPhone(getActivity(), phone, content, this);
				//重新计时120秒
				countdown = 120;
				codeTimer.start();
			}
			break;
		case R.id.fragment_buyoil_card_submitButton:		
			// The confirm dialog shows the card's region, taken from the user's area name or the
			// app's city. The action that follows is up to the two listeners attached to it.
			UserInfo userDate = ECardApplication.getInstance().getUserData();
			String cityName;
			if (userDate != null) {
				cityName = userDate.areaName;
			}
			else {
				cityName = ECardApplication.getInstance().getCity().city;
			}
			
			MessageDialog2 messageDialog = new MessageDialog2(getActivity(), "提示", "您所购卡所属地区为:"+cityName);
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.getWindow().setWindowAnimations(R.style.BlackDialogAnimation);
			messageDialog.setCancelListener(new BuyOilCardsNoopClickListener(this));
			messageDialog.setConfirmListener(new BuyOilCardsSubmitClickListener(this));
			messageDialog.show();
			break;
		}

	}		
	
	/**
	 * Creates the dialog once and reuses it while it exists. Exceptions are caught and only
	 * printed, so a show that fails does not crash the order flow.
	 */
	private void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(
						R.string.please_wait));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new BuyOilCardsCancelListener(this));
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the dialog reference after dismissing it, so the next showProgress builds a fresh
	 * dialog.
	 */
	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 打开支付
	private void openPayment() {
		// payAmount is the gross total and totalAmount is the net. For example, 2250.00 minus a
		// payableAmount of 30.00 gives 2220.00. The stationName field carries the order's validity
		// time, orderInfo.count is always 1, and the card count travels in oilCard.count.
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.payAmount = totalPrice;
		orderInfo.discount = payableAmount;// 优惠金额
		orderInfo.totalAmount = totalPrice - orderInfo.discount;// 应付金额
		orderInfo.orderId = orderCode;
		orderInfo.stationName = orderFinishTime;// 流水有效时间
		orderInfo.count=1;
		OilCard oilCard = new OilCard();
		oilCard.name = categoryText.getText().toString().trim();
		oilCard.oilCode = oilCategory;
		oilCard.price = oilPrice;// 单价
		// Integer.valueOf reads back the mass that was displayed from a long, so it only works
		// while that value fits in an int.
		oilCard.quantity = Integer.valueOf(massText.getText().toString().trim());
		oilCard.count= Integer.valueOf(quantityText.getText().toString().trim());
		orderInfo.cards.add(oilCard);
		Intent intent = new Intent(getActivity(),
				OrderPaymentActivity.class);
		intent.putExtra("keystorageorderinfo", orderInfo);
		
		// The recipient label's visibility mirrors the delivery checkbox as of the last refresh,
		// so the recipient extras are sent only for home delivery.
		if( recipientLabel.getVisibility() == View.VISIBLE ) {	//提交收货人资料
			intent.putExtra("recipientName", recipientNameEdit.getText().toString().trim());
			intent.putExtra("recipientPhone", recipientPhoneEdit.getText().toString().trim());
			intent.putExtra("recipientAddress", recipientAddressEdit.getText().toString().trim());
			intent.putExtra("recipientEmailAddress", emailEdit.getText().toString().trim());
		}
		
		// Starts payment with request code 102 and then finishes the host activity right away.
		getActivity().startActivityFromFragment(this, intent, 102);
		getActivity().finish();
	}
	
	/**
	 * 提交订单
	 */
	public void submitOrder() {
		// The city code sent to the server is the user's areaCode or the app city's oilGrade. The
		// region picked in onActivityResult is not used here.
		String oilCode, cityCode;
		UserInfo userDate = ECardApplication.getInstance().getUserData();
		if (userDate != null) {
			oilCode = userDate.areaCode;
		}
		else {
			oilCode = ECardApplication.getInstance().getCity().oilGrade;
		}
		cityCode = oilCode;
		// Unit price, mass and count are re-parsed from the displayed text, so they always match
		// what the user saw. The local oilMass shadows the long field.
		float unitPrice = Float.parseFloat(priceText.getText().toString().trim()); 
		int oilMass = Integer.parseInt(massText.getText().toString().trim());
		int oilCount = Integer.parseInt(quantityText.getText().toString().trim());
		int deliveryMode = (deliveryCheck.isChecked() ? 2: 1); // 发放方式  1：默认 2：配送到家
		// A user who is not logged in is sent an empty user code. Because the condition is checked
		// first, getUserData() is only called when logged in.
		String userCode = !ECardApplication.getInstance().isLoggedIn() ? "" :  ECardApplication.getInstance().getUserData().accountId;// 用户编码
		showProgress();
		// The recipient fields are sent even when delivery is off, in which case they may be
		// empty. The phone sent is whatever the last refresh, code request or type 30 response
		// stored.
		orderTask = ApiRequests.getInstance().submitCardOrder(
				getActivity(),
				cityCode,
				oilCategory,
				unitPrice,
				oilMass,
				oilCount,
				discountPrice,
				deliveryMode,
				recipientNameEdit.getText().toString().trim(),		//收货人姓名
				recipientPhoneEdit.getText().toString().trim(),		//收货人电话
				recipientAddressEdit.getText().toString().trim(),	//收货人地址
				phone,												//绑定手机号码
				emailEdit.getText().toString().trim(),
				userCode,
				this);
	}

	/**
	 * Response types 29, 23 and 30 are for the order submission, the code SMS and the user info.
	 * Any other type is ignored.
	 */
	@Override
	public void onResponse(int type, int statusCode, String response) {
		switch (type) {
		case 29: { // 提交订单
			// On success, orderCode and orderFinishTime are stored before openPayment reads them.
			// A JSON error is only printed. The progress dialog is hidden on every path, including
			// errors.
			if (statusCode == 0) {
				try {
					JSONObject json = new JSONObject(response);
					// 支付流水号
					orderCode = (json.isNull("orderCode")) ? null : json.getString("orderCode");
					// 支付流水有效期
					orderFinishTime = (json.isNull("orderFinishTime")) ? null : json.getString("orderFinishTime");
					openPayment();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.show(getActivity(), response);
			}
			hideProgress();
			break;
		}
		case 23: { // 发送验证码短信
			if (statusCode == 0) {
				ToastUtils.show(getActivity(), "验证码已发送至您手机，请注意查收。");
			} else {
				// A failed SMS cancels both timers and calls onFinish directly, so whatever the
				// timers reset on finishing is reset immediately rather than after the full
				// period.
				ToastUtils.show(getActivity(), response);
				codeTimer.cancel();
				codeTimer.onFinish();
				expiryTimer.cancel();
				expiryTimer.onFinish();
			}
			break;
		}
		case 30: { // 用户信息
			if (statusCode == 0) {
				try {
					JSONObject json = new JSONObject(response);

					String error = (json.isNull("phone")) ? null : json
							.getString("phone");
					phone = error;

					// The returned phone number is copied into phoneEdit only when the user has
					// left it empty, so typed input is never overwritten.
					if ( "".equals(phoneEdit.getText().toString().trim()) && phone != null) {
						phoneEdit.setText(phone);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(getActivity(), "返回值解析异常");
				}
			} else {
				ToastUtils.show(getActivity(), response);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onFailure(int type) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 100, the new region replaces the current one only when its oilGrade differs,
		// and the region label is then updated.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					StationFilter result = (StationFilter) data.getSerializableExtra("dataRegion");
					if (!result.oilGrade.equals(region.oilGrade)) {
						region = result;
						regionText.setText(region.city);
					}
					break;
			}
		}
	}
}
