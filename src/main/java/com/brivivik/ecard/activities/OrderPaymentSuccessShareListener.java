/*
 * Sets the share text for each target platform just before the post is sent. Only the platform
 * named "SinaWeibo" gets a link appended: shareDesc followed by
 * "<shareUrl>?icode=<accountId>&codeType=2", where accountId comes from the logged-in user's data.
 * QZone, Wechat, WechatMoments and QQ receive shareDesc alone, and any other platform keeps the
 * text it already has.
 */
package com.brivivik.ecard.activities;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShareCallback;

class OrderPaymentSuccessShareListener implements OneKeyShareCallback {

	final OrderPaymentSuccessActivity activity;
	
	OrderPaymentSuccessShareListener(final OrderPaymentSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		System.out.println(platform.getName().toString());
		if ("SinaWeibo".equals(platform.getName())) {
			paramsToShare.setText(activity.shareDesc
					+ String.format("%s?icode=%s&codeType=2", activity.shareUrl,
							ECardApplication.getInstance().getUserData().accountId));
		} else if ("QZone".equals(platform.getName())){
			paramsToShare.setText(activity.shareDesc);	
		
		}else if("Wechat".equals(platform.getName())){
			paramsToShare.setText(activity.shareDesc);
			
		}else if("WechatMoments".equals(platform.getName())){
			paramsToShare.setText(activity.shareDesc);
			
		}else if("QQ".equals(platform.getName())){
			paramsToShare.setText(activity.shareDesc);
		}
		
	}

}
