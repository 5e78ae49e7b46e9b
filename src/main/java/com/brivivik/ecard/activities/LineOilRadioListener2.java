/*
 * Maps the checked radio button in NewLineOilActivity to an oil code string stored on the
 * activity: "93", "97" or "0".
 */
package com.brivivik.ecard.activities;

import android.widget.RadioGroup;

class LineOilRadioListener2 implements
		RadioGroup.OnCheckedChangeListener {
	final NewLineOilActivity activity;

	LineOilRadioListener2(NewLineOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids are compared one at a time; a checked id that matches none of the three buttons
		// leaves oilCode unchanged.
		if (checkedId == activity.oil93Radio.getId()) {
			activity.oilCode = "93";
		} else if (checkedId == activity.oil97Radio.getId()) {
			activity.oilCode = "97";
		} else if (checkedId == activity.oil00Radio.getId()) {
			activity.oilCode = "0";
		}

	}

}
