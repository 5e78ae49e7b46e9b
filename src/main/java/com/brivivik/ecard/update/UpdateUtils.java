package com.brivivik.ecard.update;

import android.webkit.URLUtil;

/**
 * Small helpers of the update check.
 */
class UpdateUtils {

    /**
     * The update file's address must be an http or https address.
     */
    static boolean isValidUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }

}
