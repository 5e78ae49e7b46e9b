package com.brivivik.ecard.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Called with the platform the user chose, just before sharing to it, so the content can be
 * changed for that platform.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
