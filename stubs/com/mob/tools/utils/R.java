// Stand-in for the MobTools helper com.mob.tools.utils.R: unit conversion for the share grid.
package com.mob.tools.utils;

import android.content.Context;

public class R {
	public static int dipToPx(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
