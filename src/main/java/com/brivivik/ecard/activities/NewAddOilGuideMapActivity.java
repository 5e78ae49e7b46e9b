package com.brivivik.ecard.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivivik.ecard.R;

/**
 * Refuel guide: shows the refuel guide picture full screen; a tap closes it and notes the version
 * seen.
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
