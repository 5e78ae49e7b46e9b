package com.brivivik.ecard.update;

import android.webkit.URLUtil;

/**
 * 版本检查用到的小工具。
 */
class UpdateUtils {

    /**
     * 更新文件的地址须是 http 或 https 地址。
     */
    static boolean isValidUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }

}
