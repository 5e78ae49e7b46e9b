// Stand-in for a ShareSDK platform (cn.sharesdk.framework.Platform): share() takes the content
// and reports to the listener at once; nothing leaves the machine.
package cn.sharesdk.framework;

import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** A share with no text, no image and no link is refused with onError. */
	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		if (params == null || (params.isEmpty("text") && params.isEmpty("imagePath")
				&& params.isEmpty("imageUrl") && params.isEmpty("url"))) {
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException("分享内容为空"));
		} else {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** The content of one share, keyed by field name ("title", "text", "imagePath", ...). */
	public static class ShareParams {
		private final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = new HashMap<String, Object>(params);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		boolean isEmpty(String key) {
			Object value = params.get(key);
			return value == null || TextUtils.isEmpty(value.toString());
		}
	}
}
