package com.brivivik.ecard.cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Tells the user how a share ended.
 */
class ShareResultToaster implements PlatformActionListener {
	private final Context context;

	ShareResultToaster(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
