/*
 * Shows one instalment product passed in through the launching intent, with its prices, discount,
 * remaining purchases and a countdown to the end of the sale, and starts checkout from it.
 * onCreate builds the image options and then calls initViews, which reads the product, fills the
 * views and attaches click listeners that each receive this activity. Progress is shown from
 * onStatusChanged and hidden in onResponse. For request type 112, a successful reply becomes an
 * OrderInfo handed to OrderPaymentActivity, and status 109 opens a message dialog. The fields
 * quantity, payAmount and totalAmount are set in initViews and read again in onResponse.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.dialog.MessageDialog;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.InstalmentsProductList;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.brivivik.ecard.widget.RippleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InstalmentsProductDetails extends ActivityBase implements
		ResponseListener {
	
	private TextView nameView;
	TextView quantityView;
	TextView totalView;
	TextView priceView;
	private TextView unitPriceView;
	private TextView countView;
	private TextView companyView;
	private TextView confirmView;
	private TextView countdownView;
	private DisplayImageOptions imageOptions;
	
	/**
	 * Starts at 1; initViews multiplies the prices by it when it fills the amount views.
	 */
	int quantity = 1;
	/**
	 * Undiscounted price for the current quantity, unitPrice × quantity; onResponse passes it to
	 * the payment screen.
	 */
	double totalAmount;
	/**
	 * Discount for the current quantity, (unitPrice − salePrice) × quantity; for example,
	 * unitPrice 100, salePrice 90 and quantity 1 give 10.
	 */
	double payAmount;
	
	InstalmentsProductList product;
	
	SessionRequestTask requestTask;
	private ProgressDialog progressDialog;
	
    /**
     * 初始化视图
     */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.product_detail_name);

		quantityView = (TextView) findViewById(R.id.product_detail_quantity);

		totalView = (TextView) findViewById(R.id.product_detail_total);

		priceView = (TextView) findViewById(R.id.product_detail_price);
		
		TextView discountView = (TextView) findViewById(R.id.instalment_discount);
		
		unitPriceView = (TextView) findViewById(R.id.instalment_unit);
		
		countView = (TextView) findViewById(R.id.instalment_count);
		
		companyView = (TextView) findViewById(R.id.product_company);
		
		confirmView = (TextView) findViewById(R.id.instalments_confirm);
		
		ImageView productLogo = (ImageView)findViewById(R.id.instalment_logo);
		TextView productLabel = (TextView)findViewById(R.id.instalment_label);
		
		confirmView.setOnClickListener(new InstalmentsDetailsClickListener(this));
		
		
		// The launching intent must carry a "bundle" extra holding a parcelable "item": product is
		// used without a null check from the next statement on, and its type must not be null
		// either.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null)
			product = (InstalmentsProductList)bundle.getParcelable("item");
		
		if(product.type.equals("OILMONEY")){
			productLogo.setVisibility(View.GONE);
			productLabel.setVisibility(View.GONE);
		} else {
			productLogo.setVisibility(View.VISIBLE);
			productLabel.setVisibility(View.VISIBLE);
		}
		
		nameView.setText(product.name);
		companyView.setText("  " + product.typeName);
		countView.setText(String.valueOf(product.total));
		unitPriceView.setText(product.systemPrice + "元/升");
		
		payAmount = (product.unitPrice - product.salePrice) * quantity;
		totalAmount = product.unitPrice * quantity;
		
		// The discount view shows the per-unit difference, totalView shows it for the whole
		// quantity, and priceView shows salePrice × quantity, each rounded to two decimals.
		discountView.setText(String.format("%.2f", product.unitPrice - product.salePrice) + "元");
		totalView.setText(String.format("￥%.2f", payAmount));
		priceView.setText(String.format("￥%.2f", product.salePrice * quantity));
		quantityView.setText(String.valueOf(quantity));
		
		ImageButton decButton = (ImageButton) findViewById(R.id.product_detail_quantity_minus);
		decButton.setOnClickListener(new InstalmentsQuantityDecListener(this));

		ImageButton incButton = (ImageButton) findViewById(R.id.product_detail_quantity_plus);
		incButton.setOnClickListener(new InstalmentsQuantityIncListener(this));

		FButton buyButton = (FButton) findViewById(R.id.product_detail_checkout_button);
		
		buyButton.setOnClickListener(new InstalmentsBuyListener(this));

		// When no purchases remain, the quantity buttons and the buy button are all disabled and a
		// short toast is shown through the application context.
		if (product.remainNum <= 0) {
			incButton.setEnabled(false);
			decButton.setEnabled(false);
			buyButton.setEnabled(false);
			Toast.makeText(ECardApplication.getInstance(), "已经达到该产品的最大购买限额,不能再次购买!", Toast.LENGTH_SHORT)
					.show();
		}

		ImageView imageView = (ImageView) findViewById(R.id.product_detail_pic);
		// Uses imageOptions, so onCreate must build them before calling initViews.
		ImageLoader.getInstance().displayImage(product.showUrl, imageView, imageOptions,
				new ScaledImageListener(this, imageView));
		
		countdownView = (TextView) findViewById(R.id.instalments_countdown);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String endTime = CommonUtil.toDateTimeString(product.saleEndTime);
		
		Date endDate = null;
		try {
			// remaining time until the end of the offer
			endDate = sdf.parse(endTime);
			// Milliseconds left, split into whole days, hours and minutes; for example, 90,061,000
			// ms gives 1 day, 1 hour and 1 minute.
			long stamp = endDate.getTime() - System.currentTimeMillis();
			long day = stamp / (24*3600*1000);
			long hour = (stamp - day * 24 * 3600 * 1000) / (3600*1000);
			long minute = (stamp - day * 24 * 3600 * 1000 - hour * 3600 * 1000) / (60*1000);
			String text = " 仅剩 " + day + " 天 " + hour + " 小时 " + minute + " 分钟 ";
			
			// Leading zero units are dropped: with 0 days only hours and minutes are shown, and
			// with 0 hours as well only minutes are shown.
			if(day == 0){
				text = " 仅剩 " + hour + " 小时 " + minute + " 分钟 ";
				if(hour == 0){
					text = " 仅剩 " + minute + " 分钟 ";
				}
			}
			countdownView.setText(text);
		} catch (ParseException e) {
			// If the end time can't be parsed, the countdown view keeps the text it had in the
			// layout.
			e.printStackTrace();
		}
		
	}

	/**
	 * Creates the dialog lazily and reuses it until hideProgress clears it; the back key can
	 * cancel it, which calls InstalmentsCancelListener, but a touch outside cannot.
	 */
	private void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getResources().getText(R.string.progress_message));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new InstalmentsCancelListener(this));
			}

			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Dropping the reference makes the next showProgress build a new dialog.
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		// Replaces the title with a custom view: its back frame calls InstalmentsBackListener, and
		// the right arrow and its frame are made invisible, which keeps their space in the layout.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.common_head_bg));

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View titleView = inflater.inflate(
				R.layout.action_bar_custom_view, null);

		leftButton = (ImageButton) titleView.findViewById(R.id.left_back);

		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.common_head_back_icon));

		((RippleView) titleView.findViewById(R.id.back_frame))
				.setOnRippleCompleteListener(new InstalmentsBackListener(this));

		rightButton = (ImageButton) titleView.findViewById(R.id.right_arrow);

		rightButton.setVisibility(View.INVISIBLE);

		((RippleView) titleView.findViewById(R.id.right_arrow_frame))
				.setVisibility(View.INVISIBLE);

		actionBar.setCustomView(titleView);
		actionBar.show();
	}

	@Override
	public void onStatusChanged(int requestType) {
		// Shows progress for any request type.
		showProgress();
	}

	@Override
	public void onResponse(int requestType, int statusCode, String response) {
		boolean showDialog = false;
		switch (requestType) {
		// Only request type 112 is handled; for any other type the progress is just hidden.
		case 112:
			
			try {
				if (statusCode == 0) {
					JSONObject json = new JSONObject(response);
					// Fills the amounts crosswise: discount gets payAmount, payAmount gets
					// totalAmount, and totalAmount gets their difference. With unitPrice 100,
					// salePrice 90 and quantity 1 these are 10, 100 and 90. A missing or null
					// orderCode or orderFinishTime becomes an empty string.
					OrderInfo order = new OrderInfo();
					order.orderId = json.isNull("orderCode") ? "" : json.getString("orderCode");
					order.stationName = json.isNull("orderFinishTime") ? "" : json.getString("orderFinishTime");
					order.discount = payAmount;
					order.payAmount = totalAmount;
					order.totalAmount = totalAmount - payAmount;
					Intent intent = new Intent(this,
							OrderPaymentActivity.class);
					intent.putExtra("keyyiyoubaoorderinfo", order);
					intent.putExtra("name", product.typeName);
					startActivity(intent);
					// Finishing removes this screen, so going back from the payment screen does
					// not return here.
					finish();
				} else if (statusCode == 109) {
					// Status 109 only sets a flag, so the dialog with the response text opens
					// after the progress is hidden.
					showDialog = true;
				} else {
					ToastUtils.show(this, response);
				}
			} catch (JSONException e) {
				// A reply that isn't valid JSON is only logged; the progress is still hidden
				// below.
				e.printStackTrace();
			}
			
			break;
		}
		hideProgress();
		
		if (showDialog) {
			final MessageDialog dialog = new MessageDialog(this, "提示", response);
			dialog.setConfirmListener(new InstalmentsRealNameListener(this));
			dialog.show();
		}
	}

	@Override
	public void onFailure(int requestType) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instalment_product_detail_activity);
		// Shows the stub drawable while loading, for an empty URI and on failure; caches in memory
		// and on disk, decodes as RGB_565 and doesn't scale.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).build();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request task that is still running and drops the reference.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
	}

}
