/*
 * Signs a user in. The two input fields enable or disable the login button. The button sends the
 * account and the encrypted password through ApiRequests, with this activity as listener, and
 * onResponse handles each reply by request id. A successful login reply (id 0) is parsed and
 * stored by saveLoginResult in PreferenceStore and in the application's user data. It then either
 * opens the sub-account page or asks for today's area price records (id 25), whose reply is cached
 * before the activity finishes and broadcasts a refresh to the main screen.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 Activity
 */
public class LoginActivity extends ActivityBase implements View.OnClickListener,
		ResponseListener, TextWatcher {

	private EditText userNameInput;// 手机号码
	private EditText passwordInput;// 密码
	private CheckBox rememberPasswordBox;// 记住密码
	private TextView forgetPasswordView;
	private TextView registerView;
	private TextView activateCardView;
	private FButton loginButton;
	private ProgressDialog progressDialog;

	/**
	 * Handles of the running login and price requests, kept so onDestroy can cancel whichever is
	 * still pending.
	 */
	SessionRequestTask loginTask;
	SessionRequestTask statementTask;

	/**
	 * Page to open after a successful login, replaced in onCreate by the "enum" extra when
	 * present. Default matches no case in navigateAfterLogin, so nothing extra is opened.
	 */
	private PageTarget targetPage = PageTarget.Default;

	/**
	 * Persists a parsed login reply and then navigates. Credentials are saved only when the
	 * remember box is ticked, but the login-checked flag is always set and committed. The fields
	 * are copied into a new UserInfo that becomes the application's user data, and push alias and
	 * tags are registered for the account.
	 */
	private void saveLoginResult(String accountId, String password,
			String checkCode, String userType, String userName,
			String phoneNumber, String bindCard, String bindingCardNo, String saleBankOpenBank, String saleBankCardName, String saleBankProv,
			String saleBankCity, String areaCode, String areaName) {
		if (rememberPasswordBox.isChecked()) {
			PreferenceStore.setAccount(accountId);
			PreferenceStore.setPassword(password);
		}
		PreferenceStore.setLoginChecked(true);
		PreferenceStore.commitChanges();

		UserInfo userInfo = new UserInfo();

		// The display name falls back to the phone number when the name is null or empty, so a
		// reply without "name" still shows something.
		if (userName != null && !userName.equals("")) {
			userInfo.userName = userName;
		} else {
			userInfo.userName = phoneNumber;
		}
		userInfo.phoneNo = phoneNumber;
		userInfo.accountId = accountId;
		userInfo.checkCode = checkCode;
		userInfo.userType = userType;
		userInfo.bindCardFlag = bindCard;
		userInfo.bindingCardNo = bindingCardNo;
		userInfo.saleBankCardName = saleBankCardName;
		userInfo.saleBankCity = saleBankCity;
		userInfo.saleBankOpenBank = saleBankOpenBank;
		userInfo.saleBankProv = saleBankProv;
		userInfo.areaCode = areaCode;
		userInfo.areaName = areaName;

		ECardApplication app = (ECardApplication) getApplicationContext();
		app.setUserData(userInfo);

		// Builds tags with fixed prefixes; for example, userType "3" and areaCode "50" give
		// "userType_3" and "areaCode_50".
		String[] tags = new String[] { "userType_" + userType,
				"areaCode_" + areaCode };
		ECardApplication.getInstance().setJPushAliasAndTags(userInfo.accountId, tags);

		// Runs before onResponse branches on userType, so a chosen target page is started in
		// addition to whatever that branch opens next.
		navigateAfterLogin();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are checked on every edit of either one. The button is enabled only when
		// both are non-empty after trimming, so a password of only spaces keeps it disabled.
		String account = userNameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();

		if (account == null || account.isEmpty() || password == null
				|| password.isEmpty()) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();

		// Shows only the custom view set below, replacing the default title and home display.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); 

		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.navigation_bar));

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.layout_actionbar, null);

		// leftButton and rightButton are fields inherited from ActivityBase; they are assigned
		// here from the inflated bar.
		leftButton = (ImageButton) v.findViewById(R.id.imagebutton_left);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.left_arrow_selector));

		RippleView leftBackground = (RippleView) v.findViewById(R.id.rip_left);
		// The ripple wrappers are hidden, so the buttons inside them are not visible either.
		leftBackground.setVisibility(View.INVISIBLE);

		rightButton = (ImageButton) v.findViewById(R.id.imagebutton_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.modify_password_selector));

		RippleView rightBackground = (RippleView) v.findViewById(R.id.rip_right);
		rightBackground.setVisibility(View.INVISIBLE);

		
		actionBar.setCustomView(v);
		actionBar.show();
		
	}

	private void initViews() {
		userNameInput = (EditText) findViewById(R.id.edittext_userName);
		passwordInput = (EditText) findViewById(R.id.edittext_password);
		loginButton = (FButton) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);
		rememberPasswordBox = (CheckBox) findViewById(R.id.checkbox_rememberPassword);
		forgetPasswordView = (TextView) findViewById(R.id.textview_findPassword);
		forgetPasswordView.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.textview_register);
		registerView.setOnClickListener(this);
		activateCardView = (TextView) findViewById(R.id.textview_activateCard);
		activateCardView.setOnClickListener(this);

		// The listeners are added before the fields are prefilled, so the setText calls below run
		// afterTextChanged and the button starts in the correct enabled state.
		userNameInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);

		userNameInput.setText(PreferenceStore.getAccount());

		if (PreferenceStore.isSavePassword()) {
			passwordInput.setText(PreferenceStore.getPassword());
		} else {
			// Clears the field when no password is remembered.
			passwordInput.setText(null);
		}

		rememberPasswordBox.setChecked(PreferenceStore.isSavePassword());
		rememberPasswordBox.setOnCheckedChangeListener(new LoginRememberListener(this));
	}

	/**
	 * Sets the field to null after dismissing, so the next showProgressDialog builds a fresh
	 * dialog. Errors from dismissing are only printed.
	 */
	private void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			// Starts the request; the progress dialog appears later through onStatusChanged.
			doLogin();
			break;

		case R.id.textview_register:
			Intent register = new Intent(this, RegisterActivity.class);
			startActivity(register);
			// finish removes the login screen from the back stack; the same holds for the
			// find-password and activation branches.
			finish();
			break;
		case R.id.textview_findPassword:
			Intent find = new Intent(this, FindPasswordActivity.class);
			startActivity(find);
			finish();
			break;
		case R.id.textview_activateCard:
			// Card activation is offered only to users who are not logged in; a logged-in user
			// gets a toast and stays here.
			if (ECardApplication.getInstance().isLoggedIn()) {
				ToastUtils.show(this, "登录用户不能新卡激活！");
			} else {
				startActivity(new Intent(this, CardActivationActivity.class));
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int requestId) {
	}

	private void showProgressDialog() {
		try {
			// The dialog is built lazily and then reused until dismissProgressDialog clears it.
			// Cancelling it by back press is handed to LoginCancelListener.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog
						.setMessage(getResources().getText(R.string.logging));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new LoginCancelListener(this));
			}

			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(int requestId, int direction, String response) {
		// Id 0 is the login reply and id 25 is the area price reply; direction 0 means success.
		switch (requestId) {
		case 0:
			try {
				if (direction == 0) {
					JSONObject json = new JSONObject(response);
					String userType = null;
					String checkCode = null;
					String phoneNumber = null;
					String accountId = null;
					String userName = null;
					String bindingCardNo = null;
					String saleBankCardName = null;
					String saleBankOpenBank = null;
					String saleBankProv = null;
					String saleBankCity = null;
					String bindCard = null;
					// Area code and name default to these values when the reply lacks them; all
					// other fields stay null.
					String areaCode = "50";
					String areaName = "重庆";
					if (!json.isNull("userType")) {
						userType = json.getString("userType");
					}
					if (!json.isNull("checkCode")) {
						checkCode = json.getString("checkCode");
					}
					if (!json.isNull("phoneNo")) {
						phoneNumber = json.getString("phoneNo");
					}
					if (!json.isNull("accountId")) {
						accountId = json.getString("accountId");
					}
					if (!json.isNull("name")) {
						userName = json.getString("name");
					}
					if (!json.isNull("bindCardFlg")) {
						bindCard = json.getString("bindCardFlg");
					}
					if (!json.isNull("bindingCardNo")) {
						bindingCardNo = json.getString("bindingCardNo");
					}
					if (!json.isNull("saleBankCardName")) {
						saleBankCardName = json.getString("saleBankCardName");
					}
					if (!json.isNull("saleBankOpenBank")) {
						saleBankOpenBank = json.getString("saleBankOpenBank");
					}
					if (!json.isNull("saleBankProv")) {
						saleBankProv = json.getString("saleBankProv");
					}
					if (!json.isNull("saleBankCity")) {
						saleBankCity = json.getString("saleBankCity");
					}
					if (!json.isNull("areaCode")) {
						areaCode = json.getString("areaCode");
					}
					if (!json.isNull("areaName")) {
						areaName = json.getString("areaName");
					}
					// These four fields are required. If any is missing, the login is treated as a
					// parse failure and nothing is saved.
					if (userType == null || checkCode == null
							|| phoneNumber == null || accountId == null) {
						ToastUtils.show(this, "返回值解析错误");
						dismissProgressDialog();
						return;
					}
					// Passes the trimmed plain text from the field, not the encrypted value that
					// was sent.
					saveLoginResult(accountId, passwordInput.getText()
							.toString().trim(), checkCode, userType, userName,
							phoneNumber, bindCard, bindingCardNo,
							saleBankOpenBank, saleBankCardName, saleBankProv,
							saleBankCity, areaCode, areaName);

					// userType "3" is the sub-account path and goes straight to its own page.
					// Every other type continues to the price query, whose reply finishes this
					// activity.
					if (userType.equals("3")) {
						// 子账户登录
						Intent intentToHome = new Intent(this,
								NewMyInfoForSlaveActivity.class);
						startActivity(intentToHome);
						finish();
					} else {// 主账户登录
						queryDailyStatement();
					}

				} else {
					// A failed login clears the typed and stored password and logs the application
					// out. The reply text is shown directly as the toast message.
					passwordInput.setText("");
					passwordInput.setSelection(0);
					ECardApplication app = (ECardApplication) getApplicationContext();
					app.logout();

					PreferenceStore.setPassword("");
					PreferenceStore.commitChanges();
					ToastUtils.show(this, response);
					dismissProgressDialog();
				}
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
				ToastUtils.show(this, "返回值解析异常");
				dismissProgressDialog();
			}
			break;
		case 25:
			try {
				dismissProgressDialog();
				if (response != null && direction == 0) {
					OilPriceArea statement = new OilPriceArea();
					statement.parseJson(response);
					// The cached record is stamped with today's date in yyyy-MM-dd form before it
					// is serialized into preferences.
					statement.priceDate = DateFormat.format("yyyy-MM-dd",
							Calendar.getInstance()).toString();
					PreferenceStore.setOilPrice(statement.toString());
					PreferenceStore.commitChanges();
					
					//跳转到主界面
					finish();
					Intent toMain = new Intent(NewMainActivity.ACTION_REFRESH);
					toMain.putExtra("index", 4);
					sendBroadcast(toMain);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onStatusChanged(int requestId) {
		// Any status change from either request shows the progress dialog; showProgressDialog
		// ignores repeat calls while it is already showing.
		showProgressDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		CommonUtil.init();
		initViews();

		Intent intent = getIntent();
		if (intent.hasExtra("enum")) {
			// The extra is cast directly, so a caller must put a PageTarget under "enum".
			targetPage = (PageTarget) intent.getSerializableExtra("enum");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled so their replies do not reach an activity that has been
		// destroyed.
		if (loginTask != null && !loginTask.isCancelled()) {
			loginTask.cancel(true);
			loginTask = null;
		}
		if (statementTask != null && !statementTask.isCancelled()) {
			statementTask.cancel(true);
			statementTask = null;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private void doLogin() {
		String username = userNameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// 加密
		String encryptedPassword = CryptoHelper.getInstance().encrypt(password);
		// Writes the trimmed text back, so the value later read in onResponse matches what was
		// sent; this also runs afterTextChanged again.
		passwordInput.setText(password);

		loginTask = ApiRequests.getInstance().login(this, username, encryptedPassword, this);
	}
	
	/**
	 * 查询当日油价
	 */
	private void queryDailyStatement() {
		// Today's area prices are requested for the logged-in user's area code. The city's
		// oilGrade is used as the area code only when no user data exists.
		UserInfo userInfo = ECardApplication.getInstance().getUserData();
		String queryDate = DateFormat.format("yyyy-MM-dd",
				Calendar.getInstance()).toString();
		String areaCode = "";
		if (userInfo != null) {
			areaCode = userInfo.areaCode;
		} else {
			areaCode = ECardApplication.getInstance().getCity().oilGrade;
		}
		statementTask = ApiRequests.getInstance().queryAreaRecords(this, queryDate, areaCode,
				this);
	}
	

	private void navigateAfterLogin() {
		switch (targetPage) {
		case DiscountActivity:
			startActivity(new Intent(this, DiscountActivity.class));
			break;
		case NewOilStationInfoActivity:
			startActivity(new Intent(this, NewOilStationInfoActivity.class));
			break;
		case OnlineStorageOilActivity:
			startActivity(new Intent(this, OnlineStorageOilActivity.class));
			break;
		case OnlineSellOilActivity:
			startActivity(new Intent(this,OnlineSellOilActivity.class));
			break;
		case OrderPaymentSuccessActivity:
			startActivity(new Intent(this, OrderPaymentSuccessActivity.class));
			break;
		case OrderPaySuccessActivity:
			startActivity(new Intent(this, OrderPaySuccessActivity.class));
			break;
		case MyBillSalesActivity:
			startActivity(new Intent(this, MyBillSalesActivity.class));
			break;
		case MyOrderActivity:
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case OilMassQueryActivity:
			startActivity(new Intent(this, OilMassQueryActivity.class));
			break;
		case RefuelRecordActivity:
			startActivity(new Intent(this, RefuelRecordActivity.class));
			break;
		case NewMyInfoActivity:
			startActivity(new Intent(this, NewMyInfoActivity.class));
			break;
		case InviteFriendsActivity:
			startActivity(new Intent(this, InviteFriendsActivity.class));
			break;
		case NewLineOilActivity:
			// This target does not start an activity; it broadcasts index 7 to the main screen
			// instead.
			Intent toMyTab = new Intent(NewMainActivity.ACTION_REFRESH);
			toMyTab.putExtra("index", 7);
			sendBroadcast(toMyTab);
			break;
		case NewWithDrawCashActivity:
			startActivity(new Intent(this, NewWithDrawCashActivity.class));
			break;
		case htmlactivityoilcardrecharge:
				// Opens htmlActivity with "htmltype" 9 in its extras.
				Intent intent = new Intent(this, htmlActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putInt("htmltype",9);
				intent.putExtras(mBundle);
				this.startActivity(intent);
				break;
		default:
			break;
		}
	}
}
