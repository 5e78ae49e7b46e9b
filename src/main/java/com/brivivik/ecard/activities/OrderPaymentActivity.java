/*
 * Shows an order and lets the user split its payment between a cash-account amount and one chosen
 * payment channel, then submits the pay request. onCreate reads the order from one of two intent
 * extras and saves its starting balance as discountAmount. initViews then binds the views and, for
 * a logged-in user with a phone number, asks for the cash balance. The text watcher callbacks keep
 * the cash input within two decimals, the balance and the order total, and write the result into
 * orderInfo.balance. onResponse routes each server reply by request id, onPayResult and
 * onActivityResult handle channel results, and onDestroy cancels any request still pending.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.dialog.ItemPickerDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.pay.OrderPayer;
import com.brivivik.ecard.pay.PayCallback;
import com.brivivik.ecard.pay.PayResult;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OrderPaymentActivity extends ActivityBase implements
		TextWatcher, View.OnClickListener,PayCallback,ResponseListener {

	/**
	 * Cash-account amount typed by the user; afterTextChanged turns its text into
	 * orderInfo.balance and the remaining-amount label.
	 */
	private EditText cashInputEdit;
	private TextView cashAccountLabel;
	private TextView oilTab;
	private TextView wechatTab;
	private TextView unionTab;
	private TextView alipayTab;
	private TextView yiwangTab;
	private TextView suixinTab;

	private FButton submitButton;
	private LinearLayout cardPanel;
	private ImageButton expandButton;
	private TextView payTypeLabel;
	private ListView itemList;
	/**
	 * Holds orderInfo.balance as it was in onCreate, before the cash input overwrites that field;
	 * it is added to totalAmount in every remaining and payable sum.
	 */
	private double discountAmount;
	/**
	 * Stays 0 until the balance response parses, so until then any positive cash entry is clamped
	 * back to "0.00" and submit refuses it.
	 */
	private double cashBalanceValue = 0;
	private SessionRequestTask balanceTask;
	private SessionRequestTask payTask;
	private SessionRequestTask orderQueryTask;
	/**
	 * 1 when the order came in "keystorageorderinfo", 2 for "keyyiyoubaoorderinfo"; 1 fixes the
	 * pay-method label and 2 hides the expand button.
	 */
	private int orderSource = 0;
	private LinearLayout recipientLayout;
	private TextView recipientNameView;
	private TextView recipientPhoneView;
	private TextView recipientEmailView;
	private TextView recipientAddressView;

	/**
	 * Code sent to payOrder as a string and also used to branch the pay response; the tabs set
	 * suixin 1, oil 0, union 8, wechat 9, alipay 6, yiwang 3, and the default 1 matches the suixin
	 * tab preselected in initViews.
	 */
	private int payType = 1;
	OrderInfo orderInfo;
	private LoadingDialogHelper loadingDialog;
	private TextView payMethodNameView;
	private TextView remainingAmountView;
	private String orderName;
	private com.tencent.b.b.h.a_2 wxApi;
	String title;
	/**
	 * Created on the first yiwang tab click and reused on every later click.
	 */
	ItemPickerDialog tipDialog;

	// 跳转到订单支付成功页面
	private void launchSuccessPage() {
		// Stamps the current local time as "yyyy/MM/dd HH:mm:ss" under "commit_time", and calling
		// finish keeps the user from returning to this payment screen with back.
		long date = System.currentTimeMillis();
		Date swd = new Date(date);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String format = sdf.format(swd);
		Intent intent = new Intent(OrderPaymentActivity.this,
				OrderPaySuccessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("commit_time", format);
		intent.putExtras(bundle);// 把包传递过去
		startActivity(intent);
		finish();
	}

	// 控件初始化
	private void initViews() {
		// Relies on onCreate having set orderInfo, orderSource and orderName, so it must run after
		// them.
		cashAccountLabel = (TextView) this
				.findViewById(R.id.order_payment_cash_account);
		cashInputEdit = (EditText) this
				.findViewById(R.id.order_payment_cash_input);
		payMethodNameView = (TextView) findViewById(R.id.order_payment_type);
		// Any source other than 1 shows orderName, which stays null unless the second extra came
		// with "name".
		if (orderSource == 1) {
			payMethodNameView.setText("随心购");
		} else {
			payMethodNameView.setText(orderName);
		}
		cashInputEdit.addTextChangedListener(this);
		((TextView) this.findViewById(R.id.order_payment_order_no))
				.setText(orderInfo.orderId);
		((TextView) this.findViewById(R.id.order_payment_order_amount))
				.setText(String.format("￥%.2f", orderInfo.payAmount));
		((TextView) this.findViewById(R.id.order_payment_invoice_amount))
				.setText(String.format("￥%.2f", orderInfo.discount));
		((TextView) this.findViewById(R.id.order_payment_overdue))
				.setText(String.format("￥%.2f", 0.0f));
		// Starts at totalAmount alone; discountAmount is only added once afterTextChanged runs
		// with a cash amount.
		remainingAmountView = (TextView) this
				.findViewById(R.id.order_payment_remaining_amount);
		remainingAmountView.setText(String.format("￥%.2f",
				orderInfo.totalAmount));
		((TextView) this.findViewById(R.id.order_payment_station_name))
				.setText(orderInfo.stationName);
		suixinTab = (TextView) this.findViewById(R.id.fastpayment_cash_tab);
		oilTab = (TextView) this.findViewById(R.id.fastpayment_oil_tab);
		wechatTab = (TextView) this.findViewById(R.id.fastpayment_wechat_tab);
		// Hidden here, although it still gets a click listener below.
		wechatTab.setVisibility(View.GONE);
		unionTab = (TextView) this.findViewById(R.id.fastpayment_union_tab);
		alipayTab = (TextView) this.findViewById(R.id.fastpayment_alipay_tab);
		yiwangTab = (TextView) this.findViewById(R.id.fastpayment_yiwang_tab);
		submitButton = (FButton) this
				.findViewById(R.id.fastpayment_submit_button);
		expandButton = (ImageButton) findViewById(R.id.order_payment_expend_button);
		if (orderSource == 2) {
			expandButton.setVisibility(View.GONE);
		}
		cardPanel = (LinearLayout) findViewById(R.id.fastpayment_cardgroup);
		payTypeLabel = (TextView) findViewById(R.id.order_payment_card_number_label);
		// 油品订单
		if (orderInfo.count == 2) {
			payTypeLabel.setText("油品");
		} else {
			payTypeLabel.setText("油卡");
		}
		itemList = (ListView) this.findViewById(R.id.order_payment_cards);
		OrderPaymentAdapter adapter = new OrderPaymentAdapter(this,
				getApplicationContext());
		itemList.setAdapter(adapter);
		// Has to follow setAdapter because the height is summed from the adapter's rows.
		fixItemListHeight();
		adapter.notifyDataSetChanged();
		// 展示客户信息
		if (ECardApplication.getInstance().isLoggedIn()) {
			String phoneNumber = ECardApplication.getInstance().getUserData().phoneNo;
			cashAccountLabel.setVisibility(View.VISIBLE);
			cashInputEdit.setVisibility(View.VISIBLE);
			// An empty phone number skips the query, leaving cashBalanceValue at 0.
			if (!phoneNumber.isEmpty()) {
				balanceTask = ApiRequests.getInstance().queryPhoneInfo(
						OrderPaymentActivity.this, phoneNumber, this);
			}
		} else {
			cashInputEdit.setVisibility(View.GONE);
			cashAccountLabel.setVisibility(View.GONE);
		}
		// 展示收货人信息
		recipientLayout = (LinearLayout) this
				.findViewById(R.id.order_payment_recipient_group);

		String recipientName = getIntent().getStringExtra("recipientName");
		// With no recipient name the group keeps its layout visibility and none of the recipient
		// fields are filled.
		if (recipientName == null || "".equals(recipientName)) {

		} else {
			recipientLayout.setVisibility(View.VISIBLE);
			recipientNameView = (TextView) this
					.findViewById(R.id.order_payment_recipient);
			recipientNameView.setText("收件人:" + recipientName);
			String recipientPhone = getIntent().getStringExtra("recipientPhone");
			recipientPhoneView = (TextView) this
					.findViewById(R.id.order_payment_mobile);
			recipientPhoneView.setText("手机号码:" + recipientPhone);
			String recipientAddress = getIntent().getStringExtra(
					"recipientAddress");
			recipientAddressView = (TextView) this
					.findViewById(R.id.order_payment_address);
			recipientAddressView.setText("邮寄地址:" + recipientAddress);

			String recipientEmailAddress = getIntent().getStringExtra(
					"recipientEmailAddress");
			recipientEmailView = (TextView) this
					.findViewById(R.id.order_payment_email_address);
			recipientEmailView.setText("电子邮件:" + recipientEmailAddress);
		}
		// 设置点击事件
		suixinTab.setOnClickListener(this);
		oilTab.setOnClickListener(this);
		wechatTab.setOnClickListener(this);
		unionTab.setOnClickListener(this);
		alipayTab.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		yiwangTab.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		// Only payType 1 and 0 preselect a tab, so the highlighted tab matches the starting
		// payType.
		switch (payType) {
		case 1: {
			suixinTab.setSelected(true);
			break;
		}
		case 0: {
			oilTab.setSelected(true);
			break;
		}
		default: {
			break;
		}
		}

	}

	// 处理支付返回的url
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderPaymentHandler(this);

	/** +++++++++++++++++++ 银联支付 +++++++++++++++++++ */
	public void startUnionPay(Activity activity, String tn, String mode) {
		// Hands the tn and mode strings to UPPayAssistEx with the library's PayActivity;
		// onActivityResult then reads the "pay_result" extra.
		UPPayAssistEx.startPayByJAR(activity,
				com.unionpay.uppay.PayActivity.class, null, null, tn, mode);
	}

	@Override
	public void onPayResult(PayResult result) {
		// On 9000 the success screen gets the order count as "orderTpye" inside a Bundle stored
		// under "type". On 8000 only a toast shows and submit stays disabled; any other status
		// re-enables it.
		String resultStatus = result.getResultStatus();
		if (TextUtils.equals(resultStatus, "9000")) {
			Intent intent = new Intent(this, OrderPaymentSuccessActivity.class);
			// 通过Bundle对象存储需要传递的数据
			Bundle bundle = new Bundle();
			bundle.putInt("orderTpye", orderInfo.count);
			// 把bundle对象assign给Intent
			intent.putExtra("type", bundle);
			startActivity(intent);
			finish();
		} else {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “8000”代表支付结果还在等待确认
			if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(this,
						getResources().getString(R.string.pay_progress),
						Toast.LENGTH_SHORT).show();
			} else {
				// 其他值判断为支付失败
				submitButton.setEnabled(true);
				Toast.makeText(this,
						getResources().getString(R.string.pay_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 最多保留两位小数
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 2 + 1);
				cashInputEdit.setText(s);
				cashInputEdit.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor after it, so Double.valueOf later sees a number.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			cashInputEdit.setText(s);
			cashInputEdit.setSelection(2);
		}

		// A leading zero not followed by "." is cut to "0", e.g. "05" → "0", while "0.5" is kept.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				cashInputEdit.setText(s.subSequence(0, 1));
				cashInputEdit.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With total 100, discount 10 and balance 50: input 30 gives balance 30 and remaining
		// 80.00; input 60 is reset to "50.00", which re-runs this method and sets balance 50; with
		// a large enough balance, 120 caps balance at 110 and remaining at 0.00.
		String amountString = cashInputEdit.getText().toString().trim();
		if (amountString != null && !amountString.isEmpty()) {
			double amount = Double.valueOf(amountString);
			if (amount > cashBalanceValue) {
				cashInputEdit.setText(String.format(java.util.Locale.US, "%.2f", cashBalanceValue));
				ToastUtils.show(OrderPaymentActivity.this, String.format(
						"现金账户余额为%.2f元", cashBalanceValue));
			} else if (amount > orderInfo.totalAmount + discountAmount) {
				orderInfo.balance = orderInfo.totalAmount + discountAmount;
				remainingAmountView.setText("￥0.00");
			} else {
				orderInfo.balance = amount;
				remainingAmountView.setText(String.format("￥%.2f",
						orderInfo.totalAmount + discountAmount - amount));
			}
		} else {
			// An empty field shows totalAmount without discountAmount, matching the starting label
			// from initViews.
			orderInfo.balance = 0;
			remainingAmountView.setText(String.format("￥%.2f",
					orderInfo.totalAmount));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	// 动态设定ItemList的高度
	private void fixItemListHeight() {
		// Measures each row with unspecified size and adds one divider between each pair of rows,
		// e.g. 3 rows of 60 px with 2 px dividers → 184, so the list shows every row without
		// scrolling inside its parent.
		ListAdapter adapter = itemList.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			int itemCount = adapter.getCount();
			for (int index = 0; index < itemCount; index++) {
				View listItem = adapter.getView(index, null, itemList);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = itemList.getLayoutParams();
			params.height = totalHeight
					+ (itemList.getDividerHeight() * (adapter.getCount() - 1));
			itemList.setLayoutParams(params);
		}
	}

	@Override
	public void onStatusChanged(int id) {
		// Creates the loading dialog on first use; onResponse hides it and drops the reference, so
		// each new request builds a fresh one.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(this);
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onFailure(int id) {

	}

	@Override
	public void onResponse(int id, int status, String response) {
		switch (id) {
		// 现金余额查询
		case 74: {
			// cashAccountMoney arrives as a string and is parsed to a double. A positive
			// orderInfo.balance still holds the onCreate value unless the input changed it, and it
			// is written into the field so the watchers recompute it against the new balance.
			if (status == 0) {
				try {
					JSONObject jsObject = new JSONObject(response);
					cashBalanceValue = Double.valueOf(jsObject
							.getString("cashAccountMoney"));
					cashInputEdit.setHint(String.format("可用金额为%.2f元",
							cashBalanceValue));
					if (orderInfo.balance > 0) {
						cashInputEdit.setText(String.format(java.util.Locale.US, "%.2f",
								orderInfo.balance));
					}

				} catch (Exception exception) {
					ToastUtils.show(OrderPaymentActivity.this, response);
				}
			} else {
				ToastUtils.show(OrderPaymentActivity.this, response);
			}
			break;
		}
		// 订单支付请求
		case 47: {
			if (status == 0) {
				long errorCode = 0;
				try {
					JSONObject jsObject = new JSONObject(response);
					// A missing or null errorCode counts as 0 and continues to the payType branch.
					errorCode = jsObject.isNull("errorCode") ? 0 : jsObject
							.getLong("errorCode");
					// This code sends a cancelSaleOrder request in place of any channel payment.
					if (errorCode == 99999) {
						orderQueryTask = ApiRequests.getInstance()
								.cancelSaleOrder(OrderPaymentActivity.this,
										orderInfo.orderId, this);
					} else {
						// Branches on payType as it is when the reply arrives.
						switch (payType) {
						// 卡非卡统一支付
						case 0: {
							// A count of 1 marks status and cardNo as "oil_card" and pays with
							// mode 1, any other count uses "oil" and mode 2; the result returns
							// through onPayResult.
							OrderPayer payer = new OrderPayer(
									OrderPaymentActivity.this);
							if (orderInfo.count == 1) {
								orderInfo.status = "oil_card";
								orderInfo.cardNo = "oil_card";
								payer.pay(1, orderInfo, this);
							} else {
								orderInfo.status = "oil";
								orderInfo.cardNo = "oil";
								payer.pay(2, orderInfo, this);
							}
							break;
						}
						// Opens PayActivity with the reply's url, banktype 1 and the order parcel,
						// then closes this screen.
						case 1: {
							JSONObject jsObject2 = new JSONObject(response);

							String url = jsObject2.getString("url");
							Intent intent = new Intent(OrderPaymentActivity.this,
									com.brivivik.ecard.activities.PayActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("banktype", 1);
							bundle.putString("url", url);
							bundle.putParcelable("keystorageorderinfo",
									orderInfo);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
							break;
						}
						// Same hand-off as type 1 but with banktype 8.
						case 8: {
							JSONObject jsObject2 = new JSONObject(response);
							String url = jsObject2.getString("url");
							Intent intent = new Intent(OrderPaymentActivity.this,
									com.brivivik.ecard.activities.PayActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("banktype", 8);
							bundle.putString("url", url);
							bundle.putParcelable("keystorageorderinfo",
									orderInfo);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
							break;
						}
						// 微信支付
						case 9: {
							JSONObject jsObject2 = new JSONObject(response);
							// The "url" field holds a JSON string that is parsed again to get the
							// request fields. Only return_code SUCCESS sends the request;
							// otherwise return_msg is shown.
							String url = jsObject2.getString("url");
							JSONObject obj = new JSONObject(url);
							JSONObject extObject = new JSONObject();
							String payStatus = obj.isNull("return_code") ? null : obj
									.getString("return_code");// 获取状态
							if ("SUCCESS".equals(payStatus)) {
								// The seven request fields are copied from the parsed object in
								// order, with the extra JSON last; a missing key throws and the
								// catch below re-enables submit.
								com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
								extObject.put("orderTpye", 2);
								req.c = obj.getString("appid");
								req.d = obj.getString("partnerid");
								req.e = obj.getString("prepayid");
								req.f = obj.getString("noncestr");
								req.g = obj.getString("timestamp");
								req.h = obj.getString("package");
								req.i = obj.getString("sign");
								req.j = extObject.toString();
								wxApi.a(req);
							} else {
								ToastUtils.show(this, obj.getString("return_msg"));
							}
							break;
						}
						// The URL goes to the handler in a Message instead of being opened here.
						case 6: {
							String url = null;
							JSONObject data = new JSONObject(response);
							url = data.getString("url");
							Message msg = handler.obtainMessage();
							msg.obj = url;
							handler.sendMessage(msg);
							break;
						}
						// Type 3 only shows this toast; no payment starts.
						case 3: {
							ToastUtils.show(OrderPaymentActivity.this,
									"一网通支付已停用!");
							break;
						}
						default: {
							break;
						}
						}
					}
				} catch (Exception exception) {
					submitButton.setEnabled(true);
					ToastUtils.show(OrderPaymentActivity.this, "返回数据错误");
				}

			} else {
				// A non-zero status shows the response text and re-enables submit.
				submitButton.setEnabled(true);
				ToastUtils.show(OrderPaymentActivity.this, response);
			}
			break;
		}
		case 75: {
			// 跳转到订单支付成功页面
			launchSuccessPage();
			break;
		}
		default: {
			break;
		}
		}
		// Runs after every reply, whatever its id, so the loading dialog never outlives a
		// response.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data returns before anything else, leaving submit as it was.
		if (data == null) {
			return;
		}

		String str = data.getExtras().getString("pay_result");
		// Success sends a cancelSaleOrder request; fail and cancel re-enable submit and show the
		// same pay_error toast; any other value is ignored.
		if (str.equalsIgnoreCase("success")) {
			orderQueryTask = ApiRequests.getInstance().cancelSaleOrder(OrderPaymentActivity.this,
							orderInfo.orderId, this);
		} else if (str.equalsIgnoreCase("fail")) {
			submitButton.setEnabled(true);
			Toast.makeText(this,
					getResources().getString(R.string.pay_error),
					Toast.LENGTH_SHORT).show();
		} else if (str.equalsIgnoreCase("cancel")) {
			submitButton.setEnabled(true);
			Toast.makeText(this,
					getResources().getString(R.string.pay_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so leaving the screen depends on
		// OrderPaymentCloseListener's confirm action.
		MessageDialog2 dialog = new MessageDialog2(
				OrderPaymentActivity.this, "提示",
				getString(R.string.confirm_order_dialog_message));
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setConfirmListener(new OrderPaymentCloseListener(this));
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_payment_expend_button: {
			// Toggles the card panel and swaps the arrow drawable to match its new state.
			if (cardPanel.getVisibility() == View.VISIBLE) {
				cardPanel.setVisibility(View.GONE);
				expandButton
						.setBackgroundResource(R.drawable.ic_arrow_list_b);
			} else {
				cardPanel.setVisibility(View.VISIBLE);
				expandButton
						.setBackgroundResource(R.drawable.ic_arrow_list_t);
			}
			break;
		}
		// Each tab click selects only its own tab, clears the other five and sets payType; the
		// submit request carries that value.
		case R.id.fastpayment_cash_tab: {
			suixinTab.setSelected(true);
			oilTab.setSelected(false);
			wechatTab.setSelected(false);
			unionTab.setSelected(false);
			alipayTab.setSelected(false);
			yiwangTab.setSelected(false);
			payType = 1;
			break;
		}
		case R.id.fastpayment_union_tab: {
			unionTab.setSelected(true);
			wechatTab.setSelected(false);
			oilTab.setSelected(false);
			suixinTab.setSelected(false);
			alipayTab.setSelected(false);
			yiwangTab.setSelected(false);
			payType = 8;
			break;
		}
		case R.id.fastpayment_wechat_tab: {
			wechatTab.setSelected(true);
			oilTab.setSelected(false);
			suixinTab.setSelected(false);
			unionTab.setSelected(false);
			alipayTab.setSelected(false);
			yiwangTab.setSelected(false);
			payType = 9;
			break;
		}
		case R.id.fastpayment_alipay_tab: {
			alipayTab.setSelected(true);
			suixinTab.setSelected(false);
			oilTab.setSelected(false);
			unionTab.setSelected(false);
			wechatTab.setSelected(false);
			yiwangTab.setSelected(false);
			payType = 6;
			break;
		}
		case R.id.fastpayment_yiwang_tab: {
			suixinTab.setSelected(false);
			oilTab.setSelected(false);
			wechatTab.setSelected(false);
			unionTab.setSelected(false);
			alipayTab.setSelected(false);
			yiwangTab.setSelected(true);
			payType = 3;
			// The yiwang tab also shows tipDialog after selecting payType 3.
			if (tipDialog == null) {
				tipDialog = new ItemPickerDialog(OrderPaymentActivity.this);
				tipDialog.setConfirmListener(new OrderPaymentConfirmListener(this));
			}
			tipDialog.show();
			break;
		}
		// oil
		case R.id.fastpayment_oil_tab: {
			oilTab.setSelected(true);
			wechatTab.setSelected(false);
			suixinTab.setSelected(false);
			unionTab.setSelected(false);
			alipayTab.setSelected(false);
			yiwangTab.setSelected(false);
			payType = 0;
			break;
		}
		case R.id.fastpayment_submit_button: {
			// An amount above cashBalanceValue shows a toast and returns with submit still
			// enabled. Otherwise balance is capped at total plus discount, e.g. total 100,
			// discount 10, input 120 with balance 200 → balance 110.
			String amountString = cashInputEdit.getText().toString().trim();
			if (amountString != null && !amountString.isEmpty()) {
				double amount = Double.valueOf(amountString);
				if (amount > cashBalanceValue) {
					ToastUtils.show(this, String.format("现金账户余额为%.2f元",
							cashBalanceValue));
					return;
				}
				orderInfo.balance = Math.min(amount,
						orderInfo.totalAmount + discountAmount);
			} else {
				orderInfo.balance = 0;
			}
			// Disabled before the request goes out to prevent repeat submits; the failure branches
			// in onResponse, onPayResult and onActivityResult re-enable it.
			submitButton.setEnabled(false);
			submitButton.setShadowEnabled(true);
			String categoryName = null;
			if (orderInfo.count == 2) {
				categoryName = "油品";
			} else {
				categoryName = "油卡";
			}
			// The first amount is what the chosen channel must cover and the second is the cash
			// part, e.g. 100+10−30 = 80 and 30.
			payTask = ApiRequests.getInstance().payOrder(this, orderInfo.orderId,
					orderInfo.totalAmount + discountAmount - orderInfo.balance,
					orderInfo.balance, String.valueOf(payType), null,
					categoryName, this);
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.good_repeating);
		if (getIntent().hasExtra("keystorageorderinfo")) {
			orderInfo = getIntent().getParcelableExtra("keystorageorderinfo");
			orderSource = 1;
		} else if(getIntent().hasExtra("keyyiyoubaoorderinfo")){
			orderInfo = getIntent().getParcelableExtra("keyyiyoubaoorderinfo");
			if(getIntent().hasExtra("name")){
				orderName = getIntent().getStringExtra("name");
			}
			orderSource = 2;
		}
		// 折扣
		discountAmount = orderInfo.balance;
		wxApi = com.tencent.b.b.h.e.a(this, "YOUR_WECHAT_APP_ID");
		initViews();
	}// end of OnCreate()

	@Override
	protected void onDestroy() {
		// Cancels each pending request task that isn't already cancelled and hides the loading
		// dialog.
		if (payTask != null && !payTask.isCancelled()) {
			payTask.cancel(true);
			payTask = null;
		}
		if (balanceTask != null && !balanceTask.isCancelled()) {
			balanceTask.cancel(true);
			balanceTask = null;
		}
		if (orderQueryTask != null && !orderQueryTask.isCancelled()) {
			orderQueryTask.cancel(true);
			orderQueryTask = null;
		}
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
		super.onDestroy();
	}

}// end of class
