// Stand-in for the WeChat SDK's API (com.tencent.b.b.h.a_2, a shortened name): no WeChat client is
// here. A pay request is answered the way WeChat answers, by opening the app's
// .wxapi.WXPayEntryActivity with the response, and the response says the user cancelled (code -2).
// Only a test's own call to answerPaidForTests(true) makes it say paid (code 0).
package com.tencent.b.b.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.b.b.g.c;

public class a_2 {
	static final int CODE_PAID = 0;
	static final int CODE_CANCELLED = -2;
	private static final String EXTRA_TYPE = "wxapi_stand_in_type";
	private static final String EXTRA_CODE = "wxapi_stand_in_code";
	private static final String EXTRA_DATA = "wxapi_stand_in_ext_data";

	private static boolean paidForTests;

	private final Context context;

	a_2(Context context) {
		this.context = context;
	}

	public static void answerPaidForTests(boolean paid) {
		paidForTests = paid;
	}

	/** Sends a request; false when it can't be sent (not a pay request, or no app id or prepay id). */
	public boolean a(com.tencent.b.b.d.a_2 req) {
		if (!(req instanceof com.tencent.b.b.g.a_2)) {
			return false;
		}
		com.tencent.b.b.g.a_2 pay = (com.tencent.b.b.g.a_2) req;
		if (TextUtils.isEmpty(pay.c) || TextUtils.isEmpty(pay.e)) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_TYPE, c.TYPE);
		intent.putExtra(EXTRA_CODE, paidForTests ? CODE_PAID : CODE_CANCELLED);
		intent.putExtra(EXTRA_DATA, pay.j);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	/** Hands a response carried by the intent to the handler; false when the intent holds none. */
	public boolean a(Intent intent, b handler) {
		if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != c.TYPE) {
			return false;
		}
		c resp = new c();
		resp.a = intent.getIntExtra(EXTRA_CODE, CODE_CANCELLED);
		resp.g = intent.getStringExtra(EXTRA_DATA);
		handler.a(resp);
		return true;
	}
}
