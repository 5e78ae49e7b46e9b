/*
 * Rewrites the share text per platform just before posting. For "SinaWeibo" the text becomes
 * shareDesc plus shareUrl with the current user's accountId as icode and codeType=2 as query
 * parameters. QZone, Wechat, WechatMoments and QQ get shareDesc unchanged, and any other platform
 * name leaves the existing text in place.
 */
package com.brivivik.ecard.activities;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShareCallback;

class RegisterSuccessShareListener implements OneKeyShareCallback {
	final RegisterSuccessActivity activity;
	RegisterSuccessShareListener(final RegisterSuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		// 修改分享内容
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
