// Stand-in for the JPush push service's alias/tag result callback (cn.jpush.android.api).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/** code 0 is success; any other code is a failure. */
	void gotResult(int code, String alias, Set<String> tags);
}
