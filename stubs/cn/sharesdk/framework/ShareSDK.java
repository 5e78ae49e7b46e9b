// Stand-in for the ShareSDK share service (cn.sharesdk.framework.ShareSDK): it knows the platforms
// the app's share callbacks name; nothing leaves the machine.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Platform[] platforms;

	public static void initSDK(Context context) {
		if (platforms == null) {
			String[] names = { "SinaWeibo", "QZone", "Wechat", "WechatMoments", "QQ" };
			Platform[] list = new Platform[names.length];
			for (int i = 0; i < names.length; i++) {
				list[i] = new Platform(names[i]);
			}
			platforms = list;
		}
	}

	/** Null until initSDK has run. */
	public static Platform[] getPlatformList() {
		return platforms;
	}
}
