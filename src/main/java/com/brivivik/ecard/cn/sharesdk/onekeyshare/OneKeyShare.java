package com.brivivik.ecard.cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic.ShareActivity;

import java.util.HashMap;

/**
 * One-key share: collects the content, shows the platform grid, and shares to the platform the
 * user taps, after the content callback has had its say.
 */
public class OneKeyShare {
	private HashMap<String, Object> shareParams = new HashMap<String, Object>();
	private ShareContentCustomizeCallback customizeCallback;
	/** This theme has no edit page, so every share goes out without one. */
	private boolean silent;
	private Context context;

	public void init() {
		reset();
	}

	public void reset() {
		shareParams.clear();
		customizeCallback = null;
		silent = false;
	}

	public void setTitle(String title) {
		shareParams.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParams.put("text", text);
	}

	public void setImagePath(String imagePath) {
		shareParams.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		shareParams.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		shareParams.put("url", url);
	}

	public void setComment(String comment) {
		shareParams.put("comment", comment);
	}

	public void setSite(String site) {
		shareParams.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParams.put("siteUrl", siteUrl);
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setCallback(OneKeyShareCallback callback) {
		customizeCallback = callback;
	}

	public void setShareParamsListener(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/** Opens the platform grid over the given screen. */
	public void show(Context context) {
		ShareSDK.initSDK(context);
		this.context = context;
		new ShareActivity(context, this).show();
	}

	/** Called by the grid with the platform the user tapped. */
	public void share(Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams(shareParams);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		platform.setPlatformActionListener(new ShareResultToaster(context));
		platform.share(params);
	}
}
