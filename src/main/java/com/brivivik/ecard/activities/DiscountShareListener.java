/*
 * Customizes the share text for each target platform before DiscountActivity's share is sent. Each
 * of the five named platforms gets the activity's shareDesc. Sina Weibo also gets a link built
 * from shareUrl and the current user's account id. A platform whose name matches none of these
 * keeps its parameters unchanged.
 */
package com.brivivik.ecard.activities;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class DiscountShareListener implements ShareContentCustomizeCallback {

    final DiscountActivity activity;

    DiscountShareListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onShare(Platform platform, ShareParams paramsToShare) {
        System.out.println(platform.getName().toString());
        if ("SinaWeibo".equals(platform.getName())) {
            // For example, shareUrl "u" and accountId 42 give shareDesc followed by
            // "u?icode=42&codeType=2". This path dereferences getUserData, so it needs a user to
            // be present.
            paramsToShare.setText(activity.shareDesc
                    + String.format("%s?icode=%s&codeType=2", activity.shareUrl,
                            ECardApplication.getInstance().getUserData().accountId));

        } else if ("QZone".equals(platform.getName())) {
            paramsToShare.setText(activity.shareDesc);
        } else if ("Wechat".equals(platform.getName())) {
            paramsToShare.setText(activity.shareDesc);
        } else if ("WechatMoments".equals(platform.getName())) {
            paramsToShare.setText(activity.shareDesc);
        } else if ("QQ".equals(platform.getName())) {
            paramsToShare.setText(activity.shareDesc);
        }
    }

    

}
