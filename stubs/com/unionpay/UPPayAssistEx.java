// Stand-in for the UnionPay payment plugin entry (com.unionpay.UPPayAssistEx): opens the given
// payment activity for a result, as the plugin does; the stand-in PayActivity answers cancelled.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	/** The request code the result comes back under in onActivityResult. */
	public static final int REQUEST_CODE = 10;

	public static void startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
