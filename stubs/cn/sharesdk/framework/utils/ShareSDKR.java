// Stand-in for ShareSDK's resource lookup (cn.sharesdk.framework.utils.ShareSDKR): finds a
// resource of the app by name, or by the name with the "ssdk_" prefix the SDK's resources carry.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class ShareSDKR {
	/** 0 when no drawable has that name. */
	public static int getBitmapRes(Context context, String name) {
		return find(context, name, "drawable");
	}

	/** 0 when no string has that name. */
	public static int getStringRes(Context context, String name) {
		return find(context, name, "string");
	}

	private static int find(Context context, String name, String type) {
		String pkg = context.getPackageName();
		int id = context.getResources().getIdentifier(name, type, pkg);
		if (id == 0) {
			id = context.getResources().getIdentifier("ssdk_" + name, type, pkg);
		}
		return id;
	}
}
