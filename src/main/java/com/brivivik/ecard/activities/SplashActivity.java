/*
 * Decides between a swipeable guide and a plain splash screen, and then moves on to the main
 * screen. onCreate compares the installed versionCode with the value kept in PreferenceStore. A
 * higher version shows three guide pages with a ten-second countdown; otherwise the splash layout
 * appears and today's area records are requested. goToMain stores the current versionCode, so the
 * guide returns only after the version rises: with 3 stored and 4 installed, the guide shows once
 * and then 4 is stored. On the splash path, a response with code 25 caches prices and schedules
 * message 0 on delayHandler two seconds later.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashActivity extends Activity implements ResponseListener {

	private ViewPager viewPager;

	private ViewGroup dotContainer;

	ImageView[] dots = null;

	private ImageView currentDot = null;

	private List<ImageView> guideImages;

	TextView countdownText;

	private CountDownTimer countdownTimer;

	private SessionRequestTask requestTask;

	private DisplayImageOptions imageLoaderOptions;

	int pageIndex;

	float scrollOffset;

	int countdownSeconds;

	AtomicInteger counter = new AtomicInteger(0);

	@SuppressLint("HandlerLeak")
	Handler delayHandler = new SplashHandler(this);

	/**
	 * Returns null when the package lookup fails; its callers read versionCode from the result
	 * directly.
	 */
	private PackageInfo getAppPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	private void initGuide() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dotContainer = (ViewGroup) findViewById(R.id.pagecontrollerdot);
		countdownText = (TextView) findViewById(R.id.id_tv_countdown);
		// Starts at 10 to match the 10000 ms timer with 1000 ms ticks created below.
		countdownSeconds = 10;
		countdownText.setText("" + countdownSeconds);

		guideImages = new ArrayList<ImageView>();
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(R.drawable.guide_2, imageView);
		guideImages.add(imageView);

		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(R.drawable.guide_3, imageView);
		guideImages.add(imageView);

		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(R.drawable.guide_4, imageView);
		guideImages.add(imageView);

		// Creates one dot per guide image; only the first starts in the pressed state, matching
		// the page shown first.
		dots = new ImageView[guideImages.size()];
		for (int i = 0; i < guideImages.size(); i++) {
			currentDot = new ImageView(this);
			currentDot.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			dots[i] = currentDot;
			dots[i].setScaleType(ImageView.ScaleType.FIT_XY);
			if (i == 0) {
				loadImage(R.drawable.dot_press, dots[i]);
			} else {
				loadImage(R.drawable.dot_normal, dots[i]);
			}
			dotContainer.addView(dots[i]);
		}

		SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(this,
				guideImages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SplashPageChangeListener(this));
		viewPager.setOnTouchListener(new SplashTouchListener(this));
		countdownTimer = new SplashCountDownTimer(this, 10000l, 1000l);
		countdownTimer.start();
	}

	private void loadImage(int resId, ImageView imageView) {
		ImageLoader.getInstance().displayImage("drawable://" + resId, imageView);
	}

	final void goToMain() {
		// The timer is cancelled first, so no further ticks arrive while leaving.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		PreferenceStore.setGuide(this.getAppPackageInfo().versionCode);
		PreferenceStore.setPushState(0);
		PreferenceStore.commitChanges();
		Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
		startActivity(intent);
		finish();
	}

	private void requestAd() {
		UserInfo userData = ECardApplication.getInstance().getUserData();
		String carNo = null;
		// The query key is the user's areaCode when user data exists, and the current city's
		// oilGrade otherwise; the date is today's, formatted as yyyy-MM-dd.
		if (userData != null) {
			carNo = userData.areaCode;
		} else {
			carNo = ECardApplication.getInstance().getCity().oilGrade;
		}
		String nowDate = DateFormat.format("yyyy-MM-dd",
				Calendar.getInstance()).toString();
		this.requestTask = ApiRequests.getInstance()
				.queryAreaRecords(this, nowDate, carNo, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageLoaderOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		int guide = PreferenceStore.getGuide();
		if (this.getAppPackageInfo().versionCode > guide) {
			setContentView(R.layout.activity_splash_guid);
			initGuide();
		} else {
			setContentView(R.layout.activity_splash);
			requestAd();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestTask != null) {
			requestTask.cancel(true);
			requestTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// guideImages stays null on the splash path, where initGuide never runs.
		if (guideImages != null) {
			for (int i = 0; i < guideImages.size(); i++) {
				guideImages.remove(i);
			}
			guideImages.clear();
		}
	}

	@Override
	public void onStatusChanged(int requestCode) {
	}

	@Override
	public void onResponse(int requestCode, int errorCode, String response) {
		switch (requestCode) {
		// Whether parsing succeeds, throws, or is skipped for a non-zero error code or a null
		// response, message 0 is still sent to delayHandler 2000 ms later, so the handler is
		// reached on every code 25 response.
		case 25:
			try {
				if (response != null && errorCode == 0) {
					OilPriceArea oilPrice = new OilPriceArea();
					oilPrice.parseJson(response);
					String nowDate = DateFormat.format("yyyy-MM-dd",
							Calendar.getInstance()).toString();
					// The stored price record is stamped with today's date, not with a date taken
					// from the response.
					oilPrice.priceDate = nowDate;
					PreferenceStore.setOilPrice(oilPrice.toString());
					PreferenceStore.commitChanges();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			delayHandler.sendEmptyMessageDelayed(0, 2000);
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {

	}
}
