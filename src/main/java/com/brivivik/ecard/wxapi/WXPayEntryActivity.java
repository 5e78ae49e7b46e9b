/*
 * Shows the outcome of a WeChat payment and then offers sharing. onCreate builds the action bar
 * and starts a background save of the fallback share picture. It also hands the launching intent
 * to the WeChat API, so the pay response arrives in a(resp), which fills the status and detail
 * views by order type. The right action-bar button starts a card-list query. For the order request
 * code, onResponse reads the share parameters, configures the share helper and loads the share
 * image, and that image's listener opens the share sheet. The loading dialog, share fields and
 * order task are package-visible so helper listeners can use them, and onDestroy tears down the
 * dialog and the task.
 */
package com.brivivik.ecard.wxapi;

import android.annotation.SuppressLint;
import android.app.Service;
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
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ActivityBase;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.NewMainActivity;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends ActivityBase implements View.OnClickListener,
		ResponseListener, com.tencent.b.b.h.b {

	private FButton confirmButton;
	private TextView statusText;
	private TextView detailText;
	/**
	 * Order type from the last successful pay response; it stays -1 until one arrives, and the
	 * confirm button finishes the screen only when it is 2.
	 */
	private int orderType = -1;
	/**
	 * Shared with ShareImageLoadListener; it is created lazily and set to null after each
	 * response, so the next request builds a fresh one.
	 */
	LoadingDialogHelper loadingDialog;
	private String shareTitle;
	String shareDesc;
	private String picFileName;
	private com.tencent.b.b.h.a_2 wxApi;
	SessionRequestTask orderTask;
	/**
	 * Request code whose responses carry the share parameter list.
	 */
	private static final int REQUEST_ORDERTASK = 77;
	String shareUrl;
	OneKeyShare shareHelper;
	/**
	 * Static so the image listener can read it. saveSharePic sets it on a background thread, and
	 * it becomes null if that save failed.
	 */
	public static String sharePicPath;

	/**
	 * The confirm button starts hidden and the detail text gone, until a pay response decides what
	 * to show.
	 */
	private void findViews() {
		confirmButton = (FButton) findViewById(R.id.bt_img_back);
		confirmButton.setOnClickListener(this);
		confirmButton.setVisibility(View.INVISIBLE);
		statusText = (TextView) findViewById(R.id.tv_pay_status);
		detailText = (TextView) findViewById(R.id.tv_pay_detail);
		detailText.setVisibility(View.GONE);
	}

	/**
	 * Builds the share card from the fields onResponse stored. The title, site and link URLs all
	 * use the same referral form, so shareUrl "s" and account "7" give "s?icode=7&codeType=2".
	 */
	private void setupShareContent() {
		String icode = ECardApplication.getInstance().getUserData().accountId;
		shareHelper.reset();
		shareHelper.setTitle(shareTitle);
		shareHelper.setTitleUrl(String.format("%s?icode=%s&codeType=2",
				shareUrl, icode));
		shareHelper.setImageUrl(picFileName);
		shareHelper.setSiteUrl(String.format("%s?icode=%s&codeType=2", shareUrl,
				icode));
		shareHelper.setText(getString(R.string.share_content));
		shareHelper.setUrl(String
				.format("%s?icode=%s&codeType=2", shareUrl, icode));
		shareHelper.setCallback(new ShareContentListener(this));
		// Image loading is asynchronous; the share sheet is shown from this listener once the
		// picture arrives or fails.
		ImageLoader.getInstance().loadImage(picFileName, new ShareImageLoadListener(this));
	}

	/**
	 * Runs on SharePicThread. It picks external storage when it is mounted and present, and
	 * otherwise the app's files directory. It writes the bundled share image as a quality-100 PNG
	 * only when the file does not exist yet, so an existing file is reused unchanged.
	 */
	final void saveSharePic() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				sharePicPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/share_pic.png";
			} else {
				sharePicPath = ECardApplication.getInstance().getFilesDir()
						.getAbsolutePath()
						+ "/share_pic.png";
			}
			File file = new File(sharePicPath);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_share);
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable e) {
			// Any failure leaves no usable path, so the image listener's failure branch would
			// receive null.
			e.printStackTrace();
			sharePicPath = null;
		}
	}

	/**
	 * The custom action bar has two ripple holders. The left one returns to the main screen. The
	 * right one is made visible with a pay icon and runs PaymentClickListener.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable background = getResources().getDrawable(
				R.drawable.bg_action_bar);
		actionBar.setBackgroundDrawable(background);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		View customActionBarView = inflater.inflate(
				R.layout.layout_actionbar_custom, null);
		leftButton = (ImageButton) customActionBarView
				.findViewById(R.id.bt_custom_action_left);
		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_back));
		RippleView leftHolder = (RippleView) customActionBarView
				.findViewById(R.id.ll_custom_action_left);
		leftHolder.setOnRippleCompleteListener(new BackClickListener(this));
		rightButton = (ImageButton) customActionBarView
				.findViewById(R.id.bt_custom_action_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_pay));
		RippleView rightHolder = (RippleView) customActionBarView
				.findViewById(R.id.ll_custom_action_right);
		rightHolder.setVisibility(View.VISIBLE);
		rightHolder
				.setOnRippleCompleteListener(new PaymentClickListener(this));
		actionBar.setCustomView(customActionBarView);
		actionBar.show();
	}

	/**
	 * Only the confirm button is handled, and it closes the screen only after an open-card order
	 * (type 2); in every other case the click does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_img_back:
			if (orderType == 2) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpayentry);
		initActionBar();
		findViews();
		ShareSDK.initSDK(this);
		shareHelper = new OneKeyShare();
		// The picture is saved off the main thread, so sharePicPath may still be unset for a short
		// while after creation.
		new SharePicThread(this).start();
		wxApi = com.tencent.b.b.h.e.a(this, "YOUR_WECHAT_APP_ID");
		// Passing the launching intent lets a pay result delivered with it reach the response
		// callback a(resp).
		wxApi.a(getIntent(), this);
	}

	/**
	 * Shows the loading dialog whenever a request reports progress, creating the dialog first if
	 * needed.
	 */
	@Override
	public void onStatusChanged(int requestCode) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(this);
		}
		loadingDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestCode, int result, String responseJSON) {
		switch (requestCode) {
		case REQUEST_ORDERTASK:
			try {
				if (result == 0) {
					JSONObject json = new JSONObject(responseJSON);
					JSONArray sharelist = null;
					// A missing or null ShareParamList and an empty list are both reported as a
					// server error.
					if (!json.isNull("ShareParamList")) {
						sharelist = json.getJSONArray("ShareParamList");
					}
					if (sharelist != null) {
						int length = sharelist.length();
						if (length > 0) {
							// Each entry overwrites the four share fields, so with several entries
							// only the last one's values remain, and an absent key sets its field
							// to null.
							for (int i = 0; i < length; i++) {
								JSONObject jobject = sharelist.getJSONObject(i);
								if (jobject != null) {
									shareTitle = jobject.isNull("shareTitle") ? null
											: jobject.getString("shareTitle");
									shareDesc = jobject.isNull("shareDesc") ? null
											: jobject.getString("shareDesc");
									picFileName = jobject.isNull("picFileName") ? null
											: jobject.getString("picFileName");
									shareUrl = jobject.isNull("shareUrl") ? null
											: jobject.getString("shareUrl");
								}
							}
							setupShareContent();
						} else {
							ToastUtils.showToast(this, "服务器返回错误！");
						}
					} else {
						ToastUtils.showToast(this, "服务器返回错误！");
					}
				} else {
					// A nonzero result shows the response text itself as the toast.
					ToastUtils.showToast(this, responseJSON);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Parse errors are only logged, and the dialog is still closed below.
				FileLogger.logError("catch", e.getMessage());
			}
			break;
		default:
			break;
		}
		// The dialog is hidden and dropped for any request code, including unhandled ones.
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
		// A card query that is still running is cancelled before the activity is torn down.
		if (orderTask != null && !orderTask.isCancelled()) {
			orderTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Back always goes to the main screen with FLAG_ACTIVITY_CLEAR_TOP rather than to the previous
	 * screen, and this activity finishes.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, NewMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current, and the new intent is handed to the WeChat API so a
		// later pay result is handled too.
		setIntent(intent);
		wxApi.a(intent, this);
	}

	/**
	 * Requests coming from WeChat are ignored here.
	 */
	@Override
	public void a(com.tencent.b.b.d.a_2 req) {

	}

	@Override
	public void a(com.tencent.b.b.d.b resp) {
		// type 5 is the WeChat pay response
		if (resp instanceof com.tencent.b.b.g.c
				&& resp.a() == 5) {
			// Zero is treated as success. The extra message is parsed as JSON holding the order
			// type and, for fuel orders, the fuel details.
			if (resp.a == 0) {
				String extMsg = ((com.tencent.b.b.g.c) resp).g;
				JSONObject data;
				try {
					data = new JSONObject(extMsg);
					int type = data.getInt("orderTpye");
					switch (type) {
					// Open-card success shows the confirm button, whose click then finishes the
					// screen.
					case 2:
						orderType = 2;
						statusText.setText(R.string.open_card_success);
						confirmButton.setVisibility(View.VISIBLE);
						break;
					case 11:
						orderType = 11;
						statusText.setText("加油成功");
						String oilName = data.getString("oilCode");
						// The oil code is reduced to a grade label by substring, checking "00"
						// before "93" and then "97"; a code matching none of them is shown
						// unchanged.
						if (oilName.contains("00")) {
							oilName = "0#";
						} else if (oilName.contains("93")) {
							oilName = "93#";
						} else if (oilName.contains("97")) {
							oilName = "97#";
						}
						String time = data.getString("orderFinishTime");
						String count = data.getString("payNumber");
						// For example, discountMoney -3.456 becomes abs 3.456 and is formatted as
						// "3.46"; the US locale keeps a dot as the decimal separator.
						String money = String.format(java.util.Locale.US,
								"%.2f",
								Math.abs(Double.valueOf(data
										.getDouble("discountMoney"))));
						// Because money is an absolute value, the label is 返现 whenever it is above
						// zero, and 立省 only for 0.00.
						String text = "油品：" + oilName + "\n\n" + "升数："
								+ count + "L\n\n"
								+ (Double.valueOf(money) > 0 ? "返现: " : "立省: ")
								+ money + "元" + "\n\n" + "交易时间: " + time;
						confirmButton.setVisibility(View.INVISIBLE);
						detailText.setVisibility(View.VISIBLE);
						detailText.setText(text);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Any nonzero code shows the failure state. The detail text and the button are
				// hidden, and the status gets an icon above its text. The icon's bounds are set
				// from its minimum size because setCompoundDrawables draws using the bounds
				// already set on the drawable.
				detailText.setVisibility(View.INVISIBLE);
				confirmButton.setVisibility(View.INVISIBLE);
				Drawable verigy_success = getResources().getDrawable(
						R.drawable.img_verify_success_17);
				verigy_success.setBounds(0, 0,
						verigy_success.getMinimumWidth(),
						verigy_success.getMinimumHeight());
				statusText
						.setCompoundDrawables(null, verigy_success, null, null);
				statusText.setText("支付失败!");
			}
		}
	}
}
