/*
 * Sets the share text for each ShareSDK platform just before content is shared there, starting
 * from the invite fragment's shareDesc. Only SinaWeibo gets an invite link appended, built from
 * shareUrl and the current user's accountId. The other listed platforms get shareDesc alone, and
 * unlisted platforms are left unchanged.
 */
package com.brivivik.ecard.fragments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class InviteShareParamsSetter implements ShareContentCustomizeCallback {
 final InviteFriendsFragment fragment;
	InviteShareParamsSetter(InviteFriendsFragment fragment) {
	  this.fragment = fragment;
	}
	@Override
	public void onShare(Platform platform, ShareParams params) {
		
		System.out.println(platform.getName().toString());
		if ("SinaWeibo".equals(platform.getName())) {
			// For shareUrl "u" and accountId "42", the appended text is "u?icode=42&codeType=2",
			// joined straight onto shareDesc with no separator.
			params.setText(fragment.shareDesc
					+ String.format("%s?icode=%s&codeType=2",
							fragment.shareUrl, ECardApplication
									.getInstance().getUserData().accountId));
		} else if ("QZone".equals(platform.getName())) {
			params.setText(fragment.shareDesc);
		} else if ("Wechat".equals(platform.getName())) {
			params.setText(fragment.shareDesc);
		} else if ("WechatMoments".equals(platform.getName())) {
			params.setText(fragment.shareDesc);
		} else if ("QQ".equals(platform.getName())) {
			params.setText(fragment.shareDesc);
		}	
	}
}
