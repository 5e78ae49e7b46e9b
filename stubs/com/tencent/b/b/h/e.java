// Stand-in for the WeChat SDK's API factory (com.tencent.b.b.h.e, a shortened name).
package com.tencent.b.b.h;

import android.content.Context;

public class e {
	public static a_2 a(Context context, String appId) {
		// The app id only names the app to WeChat, which is not here.
		return new a_2(context);
	}
}
