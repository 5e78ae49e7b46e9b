/*
 * Shows a withdrawal screen for a cash account: the current balance, the bound bank card with its
 * middle digits masked, an amount field and an advertisement image. Each onResume re-queries the
 * account when the user is logged in, and onResponse switches on the request type. One branch
 * formats the balance and chains an advertisement request, another shows that image, another reads
 * fee terms into a PoundageDialog, and another opens a success screen. The detail button runs
 * checkWithdrawable before asking the server for a total, and submitWithdraw sends the typed
 * amount with a password. onDestroy releases all four request tasks and the shared loading dialog.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.dialog.NewOilRecordForSlaveDialog;
import com.brivivik.ecard.dialog.PoundageDialog;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWithDrawCashActivity extends ActivityBase implements
		View.OnClickListener, ResponseListener {
	/**
	 * Holds the balance as text with two decimals; checkWithdrawable parses it back with
	 * Double.valueOf, so it must stay a plain number.
	 */
	private TextView balanceView;
	private EditText amountInput;

	/**
	 * Handles for the in-flight requests, kept so onDestroy can cancel any still running.
	 */
	private SessionRequestTask queryTask;
	private SessionRequestTask withdrawTask;
	private SessionRequestTask submitTask;
	private SessionRequestTask cashTask;

	private LoadingDialogHelper loadingDialog;
	private DisplayImageOptions imageOptions;
	/**
	 * Fee remark and charge from the latest fee response; both must be non-empty for the fee
	 * dialog to appear.
	 */
	private String limitRemark;
	private String serviceCharge;
	private PoundageDialog poundageDialog;
	private ImageView logoView2;

	/**
	 * onCreate runs this before onResume starts any request, so imageOptions exists before the
	 * advertisement branch of onResponse uses it.
	 */
	private void initViews() {
		TextView wxInputView = (TextView) findViewById(R.id.wx_input_head);
		wxInputView.setOnClickListener(this);

		this.logoView2 = (ImageView) findViewById(R.id.iv_new_withdrawcash_advertisement);

		balanceView = (TextView) findViewById(R.id.oanel_oilcard_balance_value);
		amountInput = (EditText) findViewById(R.id.new_oilcard_withdrawcash_amount_value);
		EditText cardInput = (EditText) findViewById(R.id.new_oilcard_withdrawcash_card_value);

		String bankname = ECardApplication.getInstance().getUserData().saleBankOpenBank;
		String bankcar = ECardApplication.getInstance().getUserData().bindingCardNo;

		// Masks the card number by keeping its first four and last four characters around six
		// asterisks, so a 16-character number becomes 14 characters; the substring calls need at
		// least four characters.
		if (!bankcar.isEmpty() && bankcar != null && !"".equals(bankcar)) {
			String temp1 = bankcar.substring(0, 4);
			String temp2 = bankcar.substring(bankcar.length() - 4,
					bankcar.length());

			bankcar = temp1 + "******" + temp2;

			cardInput.setText(bankname + "(" + bankcar + ")");
		} else {
			// With no bound card the field shows a dash placeholder instead of a bank name.
			cardInput.setText(" — —");
		}

		FButton confirmBtn = (FButton) findViewById(R.id.new_oilcard_withdrawcash_submit);
		confirmBtn.setOnClickListener(this);

		TextView confirmHistory = (TextView) findViewById(R.id.new_oilcard_withdrawcash_history);
		confirmHistory.setOnClickListener(this);

		FButton detailPagerBtn = (FButton) this
				.findViewById(R.id.new_oilcard_withdrawcash_to_detail_btn);
		detailPagerBtn.setOnClickListener(this);

		// Advertisement images use the default drawable while loading, for an empty URL and on
		// failure, are cached in memory and on disk, and decode as RGB_565, which takes two bytes
		// per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.iv_advertisement_default)
				.showImageForEmptyUri(R.drawable.iv_advertisement_default)
				.showImageOnFail(R.drawable.iv_advertisement_default)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE).build();
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		// Replaces the action bar with a custom view; its left ripple layout handles back through
		// WithDrawBackListener.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.iv_top_bg));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.action_bar_title_text_extra,
				null);

		leftButton = (ImageButton) rootView
				.findViewById(R.id.action_bar_extra_button_back);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.action_bar_icon_back_pressed));
		RippleView backLayout = (RippleView) rootView
				.findViewById(R.id.set_action_bar_extra_left_layout);
		backLayout
				.setOnRippleCompleteListener(new WithDrawBackListener(
						NewWithDrawCashActivity.this));

		rightButton = (ImageButton) rootView
				.findViewById(R.id.action_bar_extra_button_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.action_bar_icon_withdraws_history_normal));
		RippleView rightLayout = (RippleView) rootView
				.findViewById(R.id.set_action_bar_extra_right_layout);
		rightLayout.setVisibility(View.INVISIBLE);

		actionBar.setCustomView(rootView);
		actionBar.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_oilcardwithdrawcash_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Hides the loading dialog and cancels each task still running, so no response is handled
		// after the activity is gone.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}

		if (queryTask != null && !queryTask.isCancelled())
			queryTask.cancel(true);

		if (withdrawTask != null && !withdrawTask.isCancelled())
			withdrawTask.cancel(true);

		if (submitTask != null && !submitTask.isCancelled())
			submitTask.cancel(true);

		if (cashTask != null && !cashTask.isCancelled())
			cashTask.cancel(true);

		super.onDestroy();
	}

	/**
	 * 检查是否可以进行提现操作
	 * */
	private boolean checkWithdrawable() {
		// Returns true only for a logged-in user whose type is not "3" and who entered an amount
		// no larger than a balance of at least 0.001; every other path shows a message or leaves
		// the screen and returns false.
		boolean flag = false;

		// A user who is not logged in goes to LoginActivity with this page as the target, and this
		// activity finishes.
		if (ECardApplication.getInstance().isLoggedIn()) {
			if (ECardApplication.getInstance().getUserData().userType
					.equals("3")) {
				Toast.makeText(NewWithDrawCashActivity.this, "集团用户不能售油!",
						Toast.LENGTH_SHORT).show();
				flag = false;
			} else {
				// When the bind flag is anything but "0", a dialog offers card binding through
				// WithDrawBindCardDialogListener; the amount checks below still run.
				if (!ECardApplication.getInstance().getUserData().bindCardFlag.equals("0")) {
					String title1 = "提示";
					String desc1 = "您尚未绑定银行卡，无法进行加油交易。请先绑定一张"
							+ "银联卡作为收款账户。";
					String buttonLeftString1 = "取消";
					String buttonRightString1 = "绑定银行卡";
					MessageDialog2 messageDialog2 = new MessageDialog2(
							NewWithDrawCashActivity.this, title1, desc1,
							buttonLeftString1, buttonRightString1);
					messageDialog2.setCanceledOnTouchOutside(false);
					messageDialog2.getWindow().setWindowAnimations(
							R.style.CommonDialogWithoutAnimation);
					messageDialog2
							.setConfirmListener(new WithDrawBindCardDialogListener(
									NewWithDrawCashActivity.this));
					messageDialog2.show();
				}

				String amount = amountInput.getText().toString().trim();
				if (TextUtils.isEmpty(amount) || amount == null) {
					Toast.makeText(ECardApplication.getInstance(), "请输入提现金额",
							Toast.LENGTH_SHORT).show();
					flag = false;
				} else {
					// Example: with a balance of 120.50, an amount of 200 fails the second test
					// and clears the input, while 100 passes and returns true. A balance below
					// 0.001, such as 0.00, rejects any amount.
					if (Double.valueOf(balanceView.getText().toString()) < 0.001) {
						Toast.makeText(ECardApplication.getInstance(),
								"您的现金账户没有余额,无法提现操作!", Toast.LENGTH_SHORT)
								.show();
						flag = false;
					} else if (Double.valueOf(balanceView.getText().toString()) < Double
							.valueOf(amount)) {
						Toast.makeText(ECardApplication.getInstance(),
								"您输入的提现金额已经大于您的现金账户余额,请重新输入!",
								Toast.LENGTH_SHORT).show();
						amountInput.setText("");
						flag = false;
					} else {
						return true;
					}
				}
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("enum", PageTarget.NewWithDrawCashActivity);
			startActivity(intent);
			finish();
			flag = false;
		}

		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every return to the screen, so the balance is refreshed each time; a logged-out
		// user is sent to LoginActivity without this activity finishing.
		if (!ECardApplication.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			queryTask = ApiRequests.getInstance().queryOrderDetail(this,
					ECardApplication.getInstance().getUserData().accountId, this);
		}
	}

	/**
	 * 提现操作
	 * */
	public void submitWithdraw(String password) {
		// Sends the trimmed amount currently in the field with the account id and the given
		// password; the result comes back through onResponse.
		String amount = amountInput.getText().toString().trim();
		String userid = ECardApplication.getInstance().getUserData().accountId;
		withdrawTask = ApiRequests.getInstance().payByAccount(this, this,
				amount, userid, password);

	}

	@Override
	public void onStatusChanged(int statusCode) {
		// Creates a loading dialog only when none is showing, so repeated status changes don't
		// stack dialogs.
		if (loadingDialog == null || !loadingDialog.isLoading()) {
			loadingDialog = new LoadingDialogHelper(this);
			loadingDialog.setLoading(true);
		}
	}

	@Override
	public void onResponse(int reqType, int code, String resp) {
		loadingDialog.setLoading(false);

		switch (reqType) {
		case 38:
			try {
				if (code == 0) {
					JSONObject object = new JSONObject(resp);
					// Formats with Locale.US so the decimal separator is always a dot, which
					// Double.valueOf in checkWithdrawable can parse; 1234.5 shows as 1234.50.
					String balanceValue = object.isNull("cashAccountMoney") ? ""
							: object.getString("cashAccountMoney");
					String temp = String.format(java.util.Locale.US, "%.2f",
							Double.valueOf(balanceValue));
					this.balanceView.setText(temp);
					// The advertisement request is sent only after a successful balance read.
					cashTask = ApiRequests.getInstance().queryAds(this, this,
							"2");

				} else {
					ToastUtils.showToast(this, resp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 108:
			try {
				JSONObject object = new JSONObject(resp);
				if (code == 0) {
					String showUrl = object.isNull("showUrl") ? "" : object
							.getString("showUrl");

					String advertiseUrlId = object.isNull("eventShowUrl") ? ""
							: object.getString("eventShowUrl");

					// showURL keeps the value read before any write, so when nothing was stored a
					// new non-empty URL still differs from it and the image loads; a URL equal to
					// the stored one skips the load.
					String showURL = PreferenceStore
							.getAdvertisementUrl1();
					if ("".equals(showURL) || showURL.isEmpty()) {
						PreferenceStore
								.setAdvertisementUrl1(showUrl);
						PreferenceStore.commitChanges();
					}
					// 加载图片
					if (!showUrl.equals(showURL)
							&& (!showUrl.isEmpty() || !"".equals(showUrl))) {
						PreferenceStore
								.setAdvertisementUrl1(showUrl);
						PreferenceStore.commitChanges();
						// WithDrawAdvertisementLoadListener receives the event URL along with the
						// load callbacks.
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
								showUrl, logoView2, imageOptions,
								new WithDrawAdvertisementLoadListener(
										NewWithDrawCashActivity.this,
										advertiseUrlId));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 109:
			try {
				if (code == 0) {
					JSONObject object = new JSONObject(resp);
					// Uses the server's requestTime when present, otherwise the device clock in
					// yyyy/MM/dd HH:mm:ss form.
					String respTime = "";

					if (!object.isNull("requestTime")) {
						respTime = object.getString("requestTime");
					}

					if (respTime.isEmpty()) {
						long currentTime = System.currentTimeMillis();
						SimpleDateFormat dataFormat = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						respTime = dataFormat.format(new Date(currentTime));
					}

					// The success screen gets type 2 and the commit time, and finish removes this
					// form from the back stack.
					Intent intent = new Intent(
							NewWithDrawCashActivity.this,
							InvoiceSettlementSuccessActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("type", 2);
					bundle.putString("commit_time", respTime);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					ToastUtils.showToast(NewWithDrawCashActivity.this, resp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 114:
			try {
				if (code == 0) {

					JSONObject obj = new JSONObject(resp);
					limitRemark = obj.isNull("limitCashRemark") ? "" : obj
							.getString("limitCashRemark");
					serviceCharge = obj.isNull("limitCashServiceCharge") ? ""
							: obj.getString("limitCashServiceCharge");

					// The fee dialog appears only when both remark and charge are non-empty, and
					// it receives the amount as typed; otherwise nothing is shown.
					if (null != limitRemark && !"".equals(limitRemark)
							&& null != serviceCharge && !"".equals(serviceCharge)) {
						poundageDialog = new PoundageDialog(
								NewWithDrawCashActivity.this, limitRemark,
								serviceCharge, amountInput.getText().toString()
										.trim());
						poundageDialog.show(getSupportFragmentManager(),
								"PoundageDialog");
					}
				} else {
					ToastUtils.showToast(ECardApplication.getInstance(), resp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onFailure(int code) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A logged-in user gets htmlActivity with htmltype 9; anyone else goes to LoginActivity
		// with that page as the target.
		case R.id.wx_input_head:
			if (ECardApplication.getInstance().isLoggedIn()) {
				Intent intent = new Intent(this, htmlActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("htmltype", 9);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("enum",
						PageTarget.htmlactivityoilcardrecharge);
				startActivity(intent);
			}

			break;
		case R.id.new_oilcard_withdrawcash_submit:
			// isFastDoubleClick filters quick repeat taps so only one dialog opens.
			if (!CommonUtil.isFastDoubleClick()) {
				new NewOilRecordForSlaveDialog(4).show(
						getSupportFragmentManager(),
						"NewOilRecordForSlaveDialog");
			}
			break;
		case R.id.new_oilcard_withdrawcash_history:
			startActivity(new Intent(this, BoundBankCardActivity.class));
			break;
		case R.id.new_oilcard_withdrawcash_to_detail_btn:
			// The total-money request goes out only after checkWithdrawable passes, with the same
			// trimmed amount.
			if (checkWithdrawable())
				submitTask = ApiRequests.getInstance().queryTotalMoney(
						this, this,
						amountInput.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}
