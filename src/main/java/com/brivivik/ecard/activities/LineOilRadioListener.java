/*
 * Maps the checked fuel radio button to the activity's oilCode: "93", "97" or "0".
 */
package com.brivivik.ecard.activities;

import android.widget.RadioGroup;

class LineOilRadioListener implements RadioGroup.OnCheckedChangeListener {
	final LineOilActivity activity;

	LineOilRadioListener(LineOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, such as -1 when the group is cleared, leaves oilCode unchanged.
		if (checkedId == activity.oil93Button.getId()) {
			activity.oilCode = "93";
		} else if (checkedId == activity.oil97Button.getId()) {
			activity.oilCode = "97";
		} else if (checkedId == activity.oil00Button.getId()) {
			activity.oilCode = "0";
		}
	}
}
