package com.brivivik.ecard.cn.sharesdk.onekeyshare;

/**
 * The per-platform content callback as OneKeyShare.setCallback takes it.
 */
public interface OneKeyShareCallback extends ShareContentCustomizeCallback {
}
