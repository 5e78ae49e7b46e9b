/*
 * Share callback that rewrites the share text for each platform just before sharing. Weibo gets
 * the description followed directly by the referral link built from the share URL and the user's
 * account id. QZone, Wechat, WechatMoments and QQ get the plain description. Any other platform
 * keeps the text set earlier by the activity.
 */
package com.brivivik.ecard.wxapi;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShareCallback;

class ShareContentListener implements OneKeyShareCallback {

	final WXPayEntryActivity activity;

	ShareContentListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		System.out.println(platform.getName().toString());
		if ("SinaWeibo".equals(platform.getName())) {
			String icode = ECardApplication.getInstance().getUserData().accountId;
			// Nothing is placed between the two parts, so shareDesc "Hi", shareUrl "u" and account
			// "7" give "Hiu?icode=7&codeType=2".
			String text = activity.shareDesc
					+ String.format("%s?icode=%s&codeType=2", activity.shareUrl,
							icode);
			paramsToShare.setText(text);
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
