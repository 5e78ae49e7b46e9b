// Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface): no push server is
// reached; alias and tags are checked and kept here, and the callback is answered on the main
// thread. The action and extra names are the ones the app's receiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean initialised;
	private static boolean debugMode;
	private static String alias;
	private static Set<String> tags = new LinkedHashSet<String>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialised = true;
	}

	/**
	 * A tag is valid when it is 1 to 40 letters, digits, Chinese characters or _!@#$&*+=.| (the
	 * characters the app itself allows in an alias).
	 */
	public static Set<String> filterValidTags(Set<String> tags) {
		Set<String> valid = new LinkedHashSet<String>();
		if (tags != null) {
			for (String tag : tags) {
				if (isValid(tag)) {
					valid.add(tag);
				}
			}
		}
		return valid;
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		int code = 0;
		if (!initialised) {
			code = 6001; // called before init
		} else if (alias != null && alias.length() > 0 && !isValid(alias)) {
			code = 6003; // an alias that is not valid
		} else if (tags != null && filterValidTags(tags).size() != tags.size()) {
			code = 6004; // a tag that is not valid
		} else {
			// A null alias or null tags leave the stored value as it is.
			if (alias != null) {
				JPushInterface.alias = alias;
			}
			if (tags != null) {
				JPushInterface.tags = new LinkedHashSet<String>(tags);
			}
		}
		if (debugMode) {
			android.util.Log.d("JPush", "setAliasAndTags " + alias + " " + tags + " -> " + code);
		}
		if (callback != null) {
			final int result = code;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(result, alias, tags);
				}
			});
		}
	}

	private static boolean isValid(String name) {
		return name != null && name.matches("[A-Za-z0-9_!@#$&*+=.|\\u4e00-\\u9fa5]{1,40}");
	}
}
