/*
 * Shows the signed-in user's account screen and handles its actions: e-mail, area, bound phone,
 * passwords, head portrait, identity photo, physical card and logout. onCreateView binds the views
 * and copies the phone and account numbers from the application's user data, and onResume requests
 * the user details again each time the screen returns. Every request made through ApiRequests
 * reports back to this fragment: onStatusChanged raises a shared loading dialog, and onResponse
 * hides it and branches on the what-code to update the views and the cached user data. An image
 * picked in onActivityResult is encoded and sent, and a successful reply with code 101 passes its
 * result to a second identity-card upload request. onDestroy cancels every task handle that is
 * set.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.CheckPhotoActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.NewSelectHeadPortraitActivity;
import com.brivivik.ecard.activities.RealNameRegisterActivity;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.AreaSelectDialog;
import com.brivivik.ecard.dialog.EmailDialog;
import com.brivivik.ecard.dialog.FourFieldDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.dialog.NewFindTradePassDialog;
import com.brivivik.ecard.dialog.NewModifyLoginPassDialog;
import com.brivivik.ecard.dialog.NewModifyTradePassDialog;
import com.brivivik.ecard.dialog.NewOilRecordForSlaveDialog;
import com.brivivik.ecard.dialog.PhoneNumberDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.CircleImageView;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFragment extends FragmentBase implements View.OnClickListener,ResponseListener{
	
	private TextView accountText;
	private TextView nameText;
	private TextView phoneText;
	private TextView idNumberText;
	private TextView cardNoText;
	private TextView creditText;
	private TextView idAddressText;
	private TextView regionText;
	private TextView pictureStatusText;
	private FButton uploadPhotoButton;
	private FButton checkPhotoButton;
	private TextView balanceText;
	private TextView oilRecordText;
	private TextView bindPhoneText;
	private FButton applyPhysicalCardButton;
	private FButton loginPassButton;
	private FButton tradePassButton;
	private FButton findTradePassButton;
	private FButton logoutButton;
	private TextView realNameText;
	/**
	 * Both are copied from the application's user data in initViews; accountNo decides in onResume
	 * whether to show the screen or go to login, and phoneNo is replaced after a successful phone
	 * binding.
	 */
	String phoneNo;
	String accountNo;

	private TextView emailSetText;
	private TextView emailText;
	private TextView areaSelectText;
	private TextView areaText;
	private Spinner cardSpinner;
	private CircleImageView headPortraitView;
	private TextView vipTypeText;
	private TextView userTypeText;
	FourFieldDialog tipDialog;
	PhoneNumberDialog bindPhoneDialog;
	EmailDialog emailDialog;
	AreaSelectDialog areaDialog;
	/**
	 * Each task handle is kept so that onDestroy can cancel any request still running.
	 */
	private SessionRequestTask userInfoTask;
	SessionRequestTask emailTask;
	AsyncTask<?, ?, ?> uploadTask;
	private SessionRequestTask oilTask;
	SessionRequestTask pendingTask;
	SessionRequestTask bindPhoneTask;
	private SessionRequestTask areaTask;
	SessionRequestTask requestTask;
	private LoadingDialogHelper progressDialog;
	private String identificationPictureUrl;
	private String vipType;
	/**
	 * newPhone and nickname are read by the replies with codes 50 and 71, so they must hold the
	 * new values before those replies arrive; emailAddress comes from the user-details reply and
	 * chooses the e-mail dialog's mode.
	 */
	String newPhone;
	String emailAddress;
	String nickname;
	private int cardType = 1;
	/**
	 * The area selector fills this with the stored area before the area list is requested; code 64
	 * compares each listed area code with its oilGrade to mark the current one, and code 65 writes
	 * its city and oilGrade into the user data.
	 */
	StationFilter selectedArea;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Hides any loading dialog still showing when the screen comes back.
		if(progressDialog != null){
			progressDialog.setLoading(false);
		}
		// initViews runs from onCreateView before the first onResume, so accountNo is already set
		// here; an empty account opens the login screen instead of querying.
		if(accountNo.isEmpty()){
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
		} else {
			accountText.setText(accountNo);
			// The details are fetched on every resume, so changes made in other screens appear on
			// return.
			userInfoTask = ApiRequests.getInstance().queryOrderDetail(getActivity(), accountNo, this);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState){
		View mainView = inflater.inflate(R.layout.fragment_user_info, container, false);
		initViews(mainView);
		return mainView;
	}
	
    /**
     * Binds every view and click listener, and reads the phone number, account number and area
     * name once from the application's user data. The physical-card button and the real-name link
     * start invisible; the link becomes visible only when the details reply carries no name.
     */
    private void initViews(View mainView){
    	accountText = (TextView)mainView.findViewById(R.id.card_no_text);
    	nameText = (TextView)mainView.findViewById(R.id.name_text);
    	phoneText = (TextView)mainView.findViewById(R.id.phone_no_text);
    	idNumberText = (TextView)mainView.findViewById(R.id.id_card_no_text);
    	pictureStatusText = (TextView)mainView.findViewById(R.id.id_status_text);
    	cardNoText = (TextView)mainView.findViewById(R.id.sub_card_no_text);
    	creditText = (TextView)mainView.findViewById(R.id.credit_state_text);
    	idAddressText = (TextView)mainView.findViewById(R.id.id_address_text);
    	regionText = (TextView)mainView.findViewById(R.id.city_text);
    	cardSpinner = (Spinner)mainView.findViewById(R.id.card_list_spinner);
    	emailText = (TextView)mainView.findViewById(R.id.email_text);
    	emailSetText = (TextView) mainView.findViewById(R.id.email_setup_text);
		emailSetText.setOnClickListener(this);
    	areaSelectText = (TextView) mainView.findViewById(R.id.area_select_text);
    	areaSelectText.setOnClickListener(this);
    	applyPhysicalCardButton = (FButton)mainView.findViewById(R.id.apply_physical_card_button);
    	applyPhysicalCardButton.setVisibility(View.INVISIBLE);
    	applyPhysicalCardButton.setShadowEnabled(true);
    	bindPhoneText = (TextView) mainView.findViewById(R.id.bind_phone_text);
    	applyPhysicalCardButton.setOnClickListener(this);
    	bindPhoneText.setOnClickListener(this);
    	loginPassButton = (FButton)mainView.findViewById(R.id.login_pass_button);
    	loginPassButton.setOnClickListener(this);
    	loginPassButton.setShadowEnabled(true);
    	tradePassButton = (FButton)mainView.findViewById(R.id.trade_pass_button);
    	tradePassButton.setOnClickListener(this);
    	tradePassButton.setShadowEnabled(true);
    	findTradePassButton = (FButton)mainView.findViewById(R.id.find_trade_pass_button);
    	findTradePassButton.setOnClickListener(this);
    	findTradePassButton.setShadowEnabled(true);
    	logoutButton = (FButton)mainView.findViewById(R.id.logout_button);
    	logoutButton.setOnClickListener(this);
    	logoutButton.setShadowEnabled(true);
    	realNameText = (TextView)mainView.findViewById(R.id.real_name_text);
    	realNameText.setVisibility(View.INVISIBLE);
    	realNameText.setOnClickListener(this);
    	uploadPhotoButton = (FButton)mainView.findViewById(R.id.upload_photo_button);
    	uploadPhotoButton.setOnClickListener(this);
    	uploadPhotoButton.setShadowEnabled(true);
    	checkPhotoButton = (FButton)mainView.findViewById(R.id.check_photo_button);
    	checkPhotoButton.setOnClickListener(this);
    	checkPhotoButton.setShadowEnabled(true);
    	balanceText = (TextView)mainView.findViewById(R.id.balance_text);
    	oilRecordText = (TextView)mainView.findViewById(R.id.oil_record_text);
    	oilRecordText.setOnClickListener(this);
    	phoneNo = ECardApplication.getInstance().getUserData().phoneNo;
    	accountNo = ECardApplication.getInstance().getUserData().accountId;
    	areaText = (TextView)mainView.findViewById(R.id.area_text);
    	areaText.setText(ECardApplication.getInstance().getUserData().areaName);
    	vipTypeText = (TextView) mainView.findViewById(R.id.vip_type_text);
    	userTypeText = (TextView) mainView.findViewById(R.id.account_type_text);
    	headPortraitView = (CircleImageView) mainView.findViewById(R.id.user_info_head_portrait);
    	headPortraitView.setOnClickListener(this);
    	// A stored index of 0 or more picks an image from
    	// NewSelectHeadPortraitActivity.headPortraitIds; -1 or lower means nothing has been
    	// chosen, and the default portrait is shown.
    	if(PreferenceStore.getUserHeadPortraitId() > -1){
    		headPortraitView.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[PreferenceStore.getUserHeadPortraitId()]);
    	} else {
    		headPortraitView.setImageResource(R.drawable.headportrait_default);
    	}
    }
    
	/**
	 * Cancels each task that is set and not already cancelled, passing true so a running task may
	 * be interrupted; then it hides the loading dialog and drops the reference to it.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(pendingTask != null && !pendingTask.isCancelled()){
			pendingTask.cancel(true);
		}
		if(areaTask != null && !areaTask.isCancelled()){
			areaTask.cancel(true);
		}
		if(userInfoTask != null && !userInfoTask.isCancelled()){
			userInfoTask.cancel(true);
		}
		if(uploadTask != null && !uploadTask.isCancelled()){
			uploadTask.cancel(true);
		}
		if(bindPhoneTask != null && !bindPhoneTask.isCancelled()){
			bindPhoneTask.cancel(true);
		}
		if (emailTask != null && !emailTask.isCancelled()){
			emailTask.cancel(true);
		}
		if(oilTask != null && !oilTask.isCancelled()){
			oilTask.cancel(true);
		}
		if(requestTask != null && !requestTask.isCancelled()){
			requestTask.cancel(true);
		}
		if(progressDialog != null){
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}
	
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		// The current area is wrapped as a selected StationFilter before the request, because the
		// reply handler needs its code to find which list entry to check.
		case R.id.area_select_text:
			//选择区域
			String areaCode = ECardApplication.getInstance().getUserData().areaCode;
			String areaName = ECardApplication.getInstance().getUserData().areaName;
			selectedArea = new StationFilter(areaCode, areaName, true);
			areaTask = ApiRequests.getInstance().queryNotice(getActivity(), this);
			break;
		case R.id.email_setup_text:
			//设置邮箱
			FragmentActivity activity1 = getActivity();
			// With no address on record, the dialog opens in mode 1 with empty text; otherwise it
			// opens in mode 2, pre-filled with the current address.
			if(emailAddress == null || "".equals(emailAddress)){
				emailDialog = new EmailDialog(getActivity(), "设置电子邮件", 1, "");
			} else {
				emailDialog = new EmailDialog(getActivity(), "设置电子邮件", 2, emailAddress);
			}
			emailDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
			emailDialog.setConfirmListener(new UserInfoEmailConfirmListener(this, activity1, this));
			// A tap outside the dialog does not dismiss it, so typed input is not lost by
			// accident.
			emailDialog.setCanceledOnTouchOutside(false);
			emailDialog.show();
			break;
		case R.id.apply_physical_card_button:
			//申领实物卡
			FragmentActivity activity2 = getActivity();
			tipDialog = new FourFieldDialog(getActivity(), "提示", "");
			tipDialog.setConfirmListener(new UserInfoSubmitListener(this, activity2, this));
			tipDialog.show();
			break;
		case R.id.logout_button:
			FragmentActivity activity = getActivity();
			MessageDialog2 dialog = new MessageDialog2(activity, getString(R.string.text_tip), getString(R.string.confirm_logout));
			dialog.setConfirmListener(new UserInfoQueryListener(this, activity, this));
			dialog.show();
			break;	
		case R.id.upload_photo_button:
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT); 
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);
			break;
		case R.id.check_photo_button:
			Intent intent0 = new Intent(getActivity(), CheckPhotoActivity.class);
			intent0.putExtra("PhotoUrl", identificationPictureUrl);
			startActivity(intent0);
			break;
		case R.id.real_name_text:
			Intent intent1 = new Intent(getActivity(), RealNameRegisterActivity.class);
			getActivity().startActivity(intent1);
			break;
		case R.id.bind_phone_text:
			FragmentActivity activity0 = getActivity();
			bindPhoneDialog = new PhoneNumberDialog(getActivity(), "绑定手机号码", "");
			bindPhoneDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
			bindPhoneDialog.setConfirmListener(new UserInfoLoadListener(this, activity0, this));
			bindPhoneDialog.setCanceledOnTouchOutside(false);
			bindPhoneDialog.show();
			break;	
		case R.id.oil_record_text:
			// isFastDoubleClick stops a quick double tap from opening two copies of the dialog;
			// the three password and record buttons below use the same guard.
			if(!CommonUtil.isFastDoubleClick()){
			NewOilRecordForSlaveDialog dialog2 = new NewOilRecordForSlaveDialog(4);
			dialog2.show(getFragmentManager(), "NewOilRecordForSlaveDialog");
			}
			break;
		case R.id.login_pass_button:
			if(!CommonUtil.isFastDoubleClick()){
			NewModifyLoginPassDialog dialog3 = new NewModifyLoginPassDialog(1);
			dialog3.show(getFragmentManager(), "NewModifyLoginPassDialog");
			}
			break;
		case R.id.trade_pass_button:
			if(!CommonUtil.isFastDoubleClick()){
			NewModifyTradePassDialog dialog4 = new NewModifyTradePassDialog(2);
			dialog4.show(getFragmentManager(), "NewModifyTradePassDialog");
			}
			break;
		case R.id.find_trade_pass_button:
			if(!CommonUtil.isFastDoubleClick()){
			NewFindTradePassDialog dialog5 = new NewFindTradePassDialog();
			dialog5.show(getFragmentManager(), "NewFindTradePassDialog");
			}
			break;
		case R.id.user_info_head_portrait:
			Intent selectHeadPortraitIntent = new Intent(getActivity(), NewSelectHeadPortraitActivity.class);
			// onActivityResult matches 10012 against the result code, not the request code, so the
			// portrait screen's chosen index is read only when it returns with that result code.
			startActivityForResult(selectHeadPortraitIntent, 10012);
			break;
		}
	}
	
	/**
	 * Opens the area picker only for a non-empty list; current is the index of the user's present
	 * area, or -1 when none matched.
	 */
	private void showAreaDialog(ArrayList areaList, int current){
		if(areaList.size() > 0){
			areaDialog = new AreaSelectDialog(getActivity(), null, areaList, current);
			FragmentActivity activity = getActivity();
			areaDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
			areaDialog.setConfirmListener(new UserInfoRegionListener(this, activity, this));
			areaDialog.setCanceledOnTouchOutside(false);
			areaDialog.show();
		}
	}
	
	/**
	 * Type 1 and type 2 have their own labels; any other value gives an empty label.
	 */
	private String getCardTypeName(int type){
		if(type == 1){
			return "个人卡";
		} else if(type == 2){
			return "企业卡";
		}
		return "";
	}
	
	/**
	 * Creates a new loading dialog only when none exists or the existing one has stopped, so
	 * overlapping requests share one dialog.
	 */
	@Override
	public void onStatusChanged(int i){
		if(progressDialog == null || !progressDialog.isLoading()){
			progressDialog = new LoadingDialogHelper(getActivity());
			progressDialog.setLoading(true);
		}
	}
	
	@Override
	public void onFailure(int i){
		
	}
	
	@Override
	public void onResponse(int whatCode, int actionStatus, String result){
		// The loading dialog is hidden before the reply is handled, whatever the what-code.
		progressDialog.setLoading(false);
		switch (whatCode) {
		case 38: // user details
			JSONObject json = null;
			try {
				if(actionStatus == 0){
					json = new JSONObject(result);
					//设置和显示已实名认证
					String name = json.isNull("name") ? "" : json.getString("name");
					if(name.equals("")){
						nameText.setText("未实名");
						realNameText.setVisibility(View.VISIBLE);
					} else {
						nameText.setText(name);
					}
					//显示手机和身份证
					String phoneNo = json.isNull("phoneNo") ? "" : json.getString("phoneNo");

					phoneText.setText(ToastUtils.formatInfo(phoneNo));
					String idNumber = json.isNull("identificationNo") ? "" : json.getString("identificationNo");
					idNumberText.setText(ToastUtils.formatInfo(idNumber));
					emailAddress = json.isNull("mailAdress") ? "" : json.getString("mailAdress");
					// A missing user_type counts as 1, the personal card type.
					int userType = json.isNull("user_type") ? 1 : json.getInt("user_type");
					String balance = json.isNull("cashAccountMoney") ? "" : json.getString("cashAccountMoney");
					// The balance is shown with two decimals, for example "12.5" becomes "12.50元".
					// A missing balance becomes "", which is shown without formatting.
					String balanceDouble = "".equals(balance) ? "" : String.format("%.2f", Double.valueOf(balance));
					balanceText.setText(balanceDouble + "元");
					//显示账户类型
					userTypeText.setText(getCardTypeName(userType));
					//设置和显示身份证住址
					UserInfo userInfo = ECardApplication.getInstance().getUserData();
					// Region and ID address come from the cached user data, not from this reply,
					// and are shown only when its identityStatus is "0".
					if(userInfo.identityStatus.equals("0")){
						regionText.setText(userInfo.region);
						idAddressText.setText(ToastUtils.formatInfo(userInfo.idAddress));
					}
					
					identificationPictureUrl = json.isNull("identificationPictureAdress") ? null : json.getString("identificationPictureAdress");
					// The photo counts as missing when the URL is null, empty, ends in "null", or
					// contains "id_card.jpg" at any index after 0; for example, "/img/id_card.jpg"
					// gives index 5, so it counts as not uploaded.
					if(identificationPictureUrl == null || "".equals(identificationPictureUrl) || identificationPictureUrl.endsWith("null") || identificationPictureUrl.indexOf("id_card.jpg") > 0){
						pictureStatusText.setText("未上传");
						checkPhotoButton.setEnabled(false);
					} else {
						pictureStatusText.setText("已上传");
						checkPhotoButton.setEnabled(true);
					}
					vipType = json.isNull("vipType") ? null : json.getString("vipType");
					//设置和显示VIP类型
					vipTypeText.setText(vipType);
					if(emailAddress == null || "".equals(emailAddress)){
						emailText.setText("未设置");
						emailSetText.setText("设置");
					} else {
						emailText.setText(emailAddress);
						emailSetText.setText("修改");
					}
					List cardNoItems = new ArrayList();
					List typeItems = new ArrayList();
					List statusItems = new ArrayList();
					// Only cards whose type is "1" enter the spinner; a card with a null type
					// is skipped.
					JSONArray array = json.getJSONArray("CardInfo");
					for(int i = 0; i < array.length(); i++){
						JSONObject object = array.getJSONObject(i);
						String cardID = object.isNull("cardId") ? null : object.getString("cardId");
						String type = object.isNull("type") ? null : object.getString("type");
						// only cards of type 1 are listed
						if("1".equals(type)){
							cardNoItems.add(cardID);
						}
						
					}
					// The spinner list is rebuilt from scratch on every details reply and holds
					// only the card ids.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, cardNoItems);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cardSpinner.setAdapter(adapter);
				} else {
					ToastUtils.showToast(getActivity(), result);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 65: // region saved
			if(actionStatus == 0){
				// On success, the chosen area goes both to the screen and to the cached user data,
				// so later area requests start from it.
				areaText.setText(selectedArea.city);
				UserInfo userInfo = ECardApplication.getInstance().getUserData();
				userInfo.areaCode = selectedArea.oilGrade;
				userInfo.areaName = selectedArea.city; 
				ECardApplication.getInstance().setUserData(userInfo);
			} else {
				ToastUtils.showToast(getActivity(), result);
			}
			break;
		case 48: // physical card applied
			if(actionStatus == 0){
				try{
					applyPhysicalCardButton.setVisibility(View.INVISIBLE);
					json = new JSONObject(result);
					String msg = json.isNull("msg") ? "申领实卡成功" : json.getString("msg");
					ToastUtils.showToast(getActivity(), msg);
				} catch(Exception e){
				}
			} else {
				ToastUtils.showToast(getActivity(), "申请实物卡失败");
			}
			break;			
		case 50: // mobile number bound
			if(actionStatus == 0){
				phoneText.setText(newPhone);
				// The field, the formatted phone text and the cached user data all take the new
				// number, so they stay in agreement.
				phoneNo = newPhone;
				phoneText.setText(ToastUtils.formatInfo(newPhone));
				ECardApplication.getInstance().getUserData().phoneNo = newPhone;
				ToastUtils.showToast(getActivity(), "修改绑定手机成功！");
			} else {
				ToastUtils.showToast(getActivity(), result);
			}
			break;
		case 71: // nickname saved
			if(actionStatus == 0){
				nameText.setText(nickname);
				UserInfo savedUser = ECardApplication.getInstance().getUserData();
				savedUser.nickname = nickname; 
				ECardApplication.getInstance().setUserData(savedUser);
			} else {
				ToastUtils.showToast(getActivity(), result);
			}
			break;
		case 63: // e-mail saved
			try{
				// Only a status of 0 is handled; the reply's note is shown as a toast, and a
				// missing note shows a fixed error text instead.
				if(actionStatus == 0){
					json = new JSONObject(result);
					String succeed = json.isNull("note") ? "返回数据错误" : json.getString("note");
				    ToastUtils.showToast(getActivity(), succeed);
					String newMail = json.isNull("emailAddress") ? "" : json.getString("emailAddress");
					emailText.setText(newMail);
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
			break;
		case 64: // area list
			json = null;
			if(result != null) {
				try {
					if(actionStatus == 0){
						json = new JSONObject(result);
				        JSONArray array = json.getJSONArray("areaDtoList");
				        // checked stays -1 when no listed area code equals the stored one, and the
				        // dialog then opens with no area selected.
				        int checked = -1;
				        ArrayList areaList = new ArrayList();
				        for(int i = 0; i < array.length(); i++){
					        JSONObject areaObject = array.getJSONObject(i);
					        // selectedArea is set by the area-selector click before this request
					        // is sent, so it is present when this reply arrives.
					        String oilGrade = selectedArea.oilGrade;
					        if(oilGrade.equals(areaObject.getString("areaCode"))){
					        	checked = i;
					        	StationFilter station = new StationFilter(areaObject.getString("areaCode"), areaObject.getString("areaName"), true);
					        	areaList.add(station);
					        } else {
					        	StationFilter station = new StationFilter(areaObject.getString("areaCode"), areaObject.getString("areaName"), false);
					        	areaList.add(station);
					        }
				        }
				        showAreaDialog(areaList, checked);
					} else {
						ToastUtils.showToast(getActivity(), result);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 62: // identity photo uploaded
			json = null;
			try {
				// This reply is parsed whatever its actionStatus, and any exception while handling
				// it is ignored.
				json = new JSONObject(result);
				// The server returns a relative path, which is appended to the server's base (the
				// setting ecard.server); a missing path ("") or one ending in "null" leads to
				// "未上传".
				String idCardPath = json.isNull("idCardPath") ? "" : json.getString("idCardPath");
				// For example, an idCardPath of "a/b.jpg" becomes the ecard.server base (or the
				// fixed default when that property is unset) followed by "/personImage/a/b.jpg".
				identificationPictureUrl = "".equals(idCardPath) ? "" : System.getProperty("ecard.server", "https://www.cardservice.example") + "/personImage/" + idCardPath;
				if(identificationPictureUrl == null || "".equals(identificationPictureUrl) || identificationPictureUrl.endsWith("null")){
					pictureStatusText.setText("未上传");
					checkPhotoButton.setEnabled(false);
				} else {
					pictureStatusText.setText("已上传");
					checkPhotoButton.setEnabled(true);
				}
				String note = json.isNull("note") ? "" : json.getString("note");
				ToastUtils.showToast(getActivity(), note);
			}catch(Exception e){
			}
			break;
		case 101: // picture sent, pass the result on
			if(actionStatus == 0){
				try{
					// The text of the 101 reply is passed on unchanged; keeping the task in
					// oilTask lets onDestroy cancel it.
					oilTask = ApiRequests.getInstance().uploadIdCard(getActivity(), result, this);
				} catch (Exception e){
					e.printStackTrace();
				}
			} else {
				ToastUtils.showToast(getActivity(), result);
			}
			break;
		case 72: // logged out
			if(actionStatus == 0){
				// On success, the application's logout runs first, then the host activity is
				// finished.
				ECardApplication.getInstance().logout();
				getActivity().finish();
			} else {
				ToastUtils.showToast(getActivity(), result);
			}
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(resultCode){
		case Activity.RESULT_OK:
			if(resultCode == Activity.RESULT_OK){
				// Every OK result except request code 100 is taken as a content Uri from the image
				// picker.
				if(requestCode!=100){
					Uri uri = data.getData();
					int index = 0;
					String result = null;
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						@SuppressWarnings("deprecation")
						Cursor c = getActivity().managedQuery(uri, proj,null, null, null);
						if (c != null) {
							index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							c.moveToFirst();
							result = c.getString(index);
							// Only paths ending in "jpg" or "png" are accepted, with
							// case-sensitive matching; the file is encoded by
							// CommonUtil.encodeFile and sent. Any exception is shown to the user
							// as a toast.
							if (result.endsWith("jpg") || result.endsWith("png")) {
								String photoResult = CommonUtil.encodeFile(result);
							    uploadTask = ApiRequests.getInstance().queryTaskList(getActivity(), photoResult, this);
							} else {
								ToastUtils.showToast(getActivity(),"需要选择的是图片!");
							} 
						} else{
							ToastUtils.showToast(getActivity(),"图片管理中的数据异常");
						}
					} catch (Exception e) {
						ToastUtils.showToast(getActivity(), e.toString());
					}
				}
			}
			break;
		case 10012:
			// The chosen index arrives as the "keyparam" extra; the default of -1 skips the
			// update, and a valid index is shown and then saved under the current account.
			int headplorId = data.getIntExtra("keyparam", -1);
			if(headPortraitView != null && headplorId > -1){
				headPortraitView.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[headplorId]);
				PreferenceStore.setUserHeadPortraitId(PreferenceStore.getAccount(), headplorId);
				PreferenceStore.commitChanges();
			}
			break;
		}
		// The superclass is called after this fragment has handled the result.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
