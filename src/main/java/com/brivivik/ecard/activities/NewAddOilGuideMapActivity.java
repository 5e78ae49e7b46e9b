package com.brivivik.ecard.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivivik.ecard.R;

/**
 * 加油引导：整屏显示加油引导图，点一下关闭，并记下已看过的版本。
 */
public class NewAddOilGuideMapActivity extends Activity {

	final PackageInfo getPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView guideImage = new ImageView(this);
		guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
		guideImage.setImageResource(R.drawable.guide_add_oil_map);
		guideImage.setOnClickListener(new NewAddOilGuideClickListener(this));
		setContentView(guideImage);
	}
}
