/*
 * Share-content hook for OrderPaySuccessActivity that sets the text for each target platform just
 * before sharing. Only SinaWeibo gets a link added. QZone, Wechat, WechatMoments and QQ get the
 * plain shareDesc, and any other platform keeps the text it already had.
 */
package com.brivivik.ecard.activities;

import cn.sharesdk.framework.Platform;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class OrderShareCallback implements ShareContentCustomizeCallback {
  final OrderPaySuccessActivity activity;

  OrderShareCallback(OrderPaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    System.out.println(platform.getName().toString());
    if ("SinaWeibo".equals(platform.getName())) {
      // The added text has the form shareUrl?icode=accountId&codeType=2. It uses the logged-in
      // user's accountId and is joined straight after shareDesc with no separator.
      paramsToShare.setText(activity.shareDesc + String.format("%s?icode=%s&codeType=2", activity.shareUrl, ECardApplication
          .getInstance().getUserData().accountId));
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
