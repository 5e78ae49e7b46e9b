/*
 * Shows the result screen after an order payment and prepares the share action from
 * server-supplied parameters. onCreate sets the layout and builds a custom action bar with back
 * and share buttons. It then places OrderPaymentSuccessFragment with order details copied from the
 * launching intent, initialises ShareSDK and a OneKeyShare instance, and starts
 * OrderPaymentSuccessThread. A response with id 77 fills the share title, description, picture and
 * URL fields, after which setupShare configures oneKeyShare and asks ImageLoader for the picture.
 * The loading dialog is created on a status change and dropped after each response or on destroy.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.fragments.OrderPaymentSuccessFragment;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.RippleView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPaymentSuccessActivity extends ActivityBase implements ResponseListener {
	private int orderType;
	LoadingDialogHelper loadingDialog;
	SessionRequestTask requestTask;
	/**
	 * shareUrl, shareDesc, shareTitle and picFileName are all set together by onResponse for
	 * request id 77.
	 */
	String shareUrl;
	String shareDesc;
	private String shareTitle;
	private String picFileName;
	OneKeyShare oneKeyShare;
	/**
	 * Static, so the path chosen by prepareSharePic is visible to every instance and to code
	 * outside the class; it is null after a failed preparation.
	 */
	public static String shareImagePath;
	
	private void showResultFragment() {
		// Every value comes from the bundle extra "type". The order type is read under the key
		// "orderTpye" and passed to the fragment under "OrderType".
		orderType = getIntent().getBundleExtra("type").getInt("orderTpye");
		
		OrderPaymentSuccessFragment orderPaymentSuccessFragment = new OrderPaymentSuccessFragment();
		Bundle args = new Bundle();
		args.putInt("OrderType", orderType);
		// Only types 6 and 12 carry extra details; for any other type the fragment gets just the
		// order type.
		if(orderType==6){
			Intent i = getIntent(); 
			String getAmount = i.getBundleExtra("type").getString("amount");	
			String getOilCode = i.getBundleExtra("type").getString("oilCode");
			String getCashBack = i.getBundleExtra("type").getString("cashBack");
			String getTime = i.getBundleExtra("type").getString("time");
			
			//获取订单时间
			Date parse = null;
			try {
				parse = ToastUtils.parseDate(getTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When parsing throws or yields null, the raw string from the intent is passed on
			// unchanged; otherwise it is reformatted by ToastUtils.formatDate.
			if(parse != null){
				getTime = ToastUtils.formatDate(parse);
			}			
			
			args.putString("oilCode", getOilCode);
			args.putString("amount", getAmount);
			args.putString("cashBack", getCashBack);
			args.putString("time", getTime);
		}else if(orderType==12){
			Intent i = getIntent(); 
			String getPayNumber = i.getBundleExtra("type").getString("payNumber");
			String getOilCode = i.getBundleExtra("type").getString("oilCode");
			String getDiscountMoney = i.getBundleExtra("type").getString("discountMoney");
			String getOrderFinishTime = i.getBundleExtra("type").getString("orderFinishTime");
			
			//获取订单时间
			Date parse = null;
			try {
				parse = ToastUtils.parseDate(getOrderFinishTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(parse != null){
				getOrderFinishTime = ToastUtils.formatDate(parse);
			}			
			
			args.putString("oilCode", getOilCode);
			args.putString("payNumber", getPayNumber);
			args.putString("discountMoney", getDiscountMoney);
			args.putString("orderFinishTime", getOrderFinishTime);
		}

		orderPaymentSuccessFragment.setArguments(args);
		// replace() so each call leaves a single fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.order_payment_result_container, orderPaymentSuccessFragment).commit();
	}

	/**
	 * Needs oneKeyShare, which onCreate creates. reset clears values left from an earlier call
	 * before the new ones are set.
	 */
	private void setupShare() {
		String userId = ECardApplication.getInstance().getUserData().accountId;
		
		oneKeyShare.reset();
		oneKeyShare.setTitle(shareTitle);
		// Title, link and site URLs are the same string: for shareUrl S and account id A the
		// result is S?icode=A&codeType=2.
		oneKeyShare.setTitleUrl(String.format("%s?icode=%s&codeType=2", shareUrl, userId)); 
		oneKeyShare.setImagePath(picFileName);
		oneKeyShare.setUrl(String.format("%s?icode=%s&codeType=2", shareUrl, userId));
		oneKeyShare.setComment(getString(R.string.share));
		oneKeyShare.setSiteUrl(String.format("%s?icode=%s&codeType=2", shareUrl, userId));
		oneKeyShare.setCallback(new OrderPaymentSuccessShareListener(this));
		
		// The picture name is used as the ImageLoader URI; what happens with the loaded image is
		// left to OrderPaymentSuccessImageListener.
		ImageLoader.getInstance().loadImage(picFileName, new OrderPaymentSuccessImageListener(this));
	}
	
	/**
	 * Uses external storage when it is mounted and its directory exists, otherwise the app's
	 * private files directory; in both cases the file is named share_pic.png.
	 */
	final void prepareSharePic(){
		try{
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				    && Environment.getExternalStorageDirectory().exists()) {
				shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/share_pic.png";
			} else {
				shareImagePath = ECardApplication.getInstance().getFilesDir().getAbsolutePath() + "/share_pic.png";
			}		
			File shareFile = new File(shareImagePath);
			// An existing file is reused as is, so the ic_share bitmap is written only the first
			// time. PNG is lossless, so the quality value 100 has no effect.
			if (!shareFile.exists()) {
				shareFile.createNewFile();				
				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share);
				FileOutputStream fout;
				fout = new FileOutputStream(shareFile);
				pic.compress(Bitmap.CompressFormat.PNG, 100, fout);
				fout.flush();
				fout.close();
			}				
		}catch (Throwable t){
			t.printStackTrace();			
			// Any failure, including an I/O error while writing, leaves shareImagePath null so
			// later readers see that no image is available.
			shareImagePath = null;
		}		
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// Only the custom view is shown, so the default title and home icon are hidden.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.ic_action_bar);
		actionBar.setBackgroundDrawable(bg);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = mInflater.inflate(R.layout.action_bar_layout, null);
		
		leftButton = (ImageButton) customView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		RippleView leftRippleView = (RippleView) customView.findViewById(R.id.left_ripple_view);
		leftRippleView.setOnRippleCompleteListener(new OrderPaymentSuccessBackListener(this));
		
		rightButton = (ImageButton) customView.findViewById(R.id.right_button);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_pic));
		RippleView rightRippleView = (RippleView) customView.findViewById(R.id.right_ripple_view);
		rightRippleView.setVisibility(View.VISIBLE);
		// The right button is made visible with the share icon; its click handling lives in
		// OrderPaymentSuccessClickListener.
		rightRippleView.setOnRippleCompleteListener(new OrderPaymentSuccessClickListener(this));
		actionBar.setCustomView(customView);
		actionBar.show();
	}

	@Override
	public void onStatusChanged(int status) {
		// Created lazily because onResponse nulls the helper after each reply, so each later
		// status change gets a fresh dialog.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(this);
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onFailure(int errorCode) {
		
	}

	@Override
	public void onResponse(int id, int status, String response) {
		switch (id) {
			case 77:
				try {
					if (status == 0) {
						JSONObject resultData = new JSONObject(response);
						// A missing or JSON-null "ShareParamList" counts as a server error, as
						// does an empty array below.
						JSONArray shareParams = resultData.isNull("ShareParamList") ? null : resultData.getJSONArray("ShareParamList");						
						if (shareParams!=null) {
							int size = shareParams.length();
							if (size>0) {
								// Each non-null item overwrites all four share fields, nulls
								// included, so the last non-null item wins: with two items the
								// fields hold the second item's values.
								for (int i=0;i<size;i++) {
									JSONObject item = shareParams.getJSONObject(i);

									if (item!=null) {
									shareTitle = item.isNull("shareTitle") ? null : item.getString("shareTitle");
									shareDesc = item.isNull("shareDesc") ? null : item.getString("shareDesc");
									picFileName = item.isNull("picFileName") ? null : item.getString("picFileName");
									shareUrl = item.isNull("shareUrl") ? null : item.getString("shareUrl");
									}
								}

								setupShare();
							} else {
								ToastUtils.show(this, "服务器返回错误！");
							}
						} else {
							ToastUtils.show(this, "服务器返回错误！");
						}
					} else {
						// For a non-zero status the raw response text is shown as the toast
						// message.
						ToastUtils.show(this, response);
					}
				} catch (Exception e) {
					// A parse error is logged and setupShare is skipped, but the dialog below is
					// still closed.
					e.printStackTrace();
					FileLogger.logError("catch", e.getMessage());
				}
				break;
			default:
				break;
		}
		
		// Runs for every response id, so any reply ends the loading state.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not return to the previous screen. CLEAR_TOP brings an existing
		// NewMainActivity forward and removes activities above it, and finish closes this one.
		Intent intent = new Intent(OrderPaymentSuccessActivity.this,NewMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payment_result);
		initActionBar();
		// Needs the layout set above, because the fragment goes into
		// order_payment_result_container.
		showResultFragment();
		ShareSDK.initSDK(this);
		// Created before the thread is started, and setupShare uses this instance.
		oneKeyShare = new OneKeyShare();
		OrderPaymentSuccessThread thread = new OrderPaymentSuccessThread(this);
		thread.start();
	}
	
	@Override
	protected void onDestroy() {
		if(loadingDialog != null){
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
		// A task that is already cancelled is left alone; otherwise it is cancelled with
		// interruption allowed.
		if((requestTask != null) && !requestTask.isCancelled()){
			requestTask.cancel(true);
		}
		super.onDestroy();
	}
}
