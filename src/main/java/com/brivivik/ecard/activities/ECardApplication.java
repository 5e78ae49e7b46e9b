/*
 * Application singleton that holds app-wide state: the logged-in user, the selected city, the push
 * alias and the device id. onCreate publishes the instance and configures Universal Image Loader,
 * PreferenceStore and JPush, so other code must call getInstance only after the application has
 * been created. The push alias is mirrored into PreferenceStore, and getPushAlias reads it back
 * from there when memory holds none. Alias and tag registration is posted as message 1001 to
 * aliasHandler.
 */
package com.brivivik.ecard.activities;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.utils.ToastUtils;

public class ECardApplication extends Application {
    /**
     * Assigned first thing in onCreate; getInstance returns null before then.
     */
    private static ECardApplication instance;

    public static ECardApplication getInstance() {
        return instance;
    }

    private UserInfo userData;

    /**
     * 获取平台类型：安卓
     */
    public String getPlatform() {
        return "Android";
    }

    private StationFilter city;

    public void setCity(StationFilter city) {
        this.city = city;
    }

    /**
     * Rejects a user missing either accountId or checkCode, keeping the current user data;
     * isLoggedIn depends on this. A null argument throws.
     */
    public void setUserData(UserInfo userData) {
        if (userData.accountId != null
                && !"".equals(userData.accountId)
                && userData.checkCode != null
                && !"".equals(userData.checkCode)) {
            this.userData = userData;
        }
    }

    private String pushAlias;

    /**
     * Persists only when no alias is held yet or the value changes. With "a" held, setting "a"
     * writes nothing and setting "b" writes "b". A null held value still writes the new one.
     */
    public void setPushAlias(String pushAlias) {
        if (TextUtils.isEmpty(this.pushAlias)) {
            PreferenceStore.setCookieNames(pushAlias);
            PreferenceStore.commitChanges();
        } else {
            if (!this.pushAlias.equals(pushAlias)) {
                PreferenceStore.setCookieNames(pushAlias);
                PreferenceStore.commitChanges();
            }
        }
        this.pushAlias = pushAlias;
    }

    /**
     * 设置极光推送别名
     *
     * @param alias 别名
     * @param tags  标签
     */
    public void setJPushAliasAndTags(String alias, String[] tags) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, "alisa为空!", Toast.LENGTH_SHORT).show();
        } else {
            if (tags.length == 0) {
                Toast.makeText(this, "tags为空!", Toast.LENGTH_SHORT).show();
            }
            if (!ToastUtils.isValidAlias(alias)) {
                Toast.makeText(this, "alisa错误", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("alisa", alias);
                bundle.putStringArray("tags", tags);
                aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, bundle));
            }
        }
    }

    public boolean isLoggedIn() {
        return null != userData;
    }

    /**
     * Clears the user so isLoggedIn turns false, persists a null alias when one was held, and
     * clears the stored login flag.
     */
    public void logout() {
        userData = null;
        setPushAlias(null);
        PreferenceStore.setLoginChecked(false);
        PreferenceStore.commitChanges();
    }

    public UserInfo getUserData() {
        return userData;
    }

    public StationFilter getCity() {
        return city;
    }

    /**
     * Reloads from PreferenceStore whenever memory holds a null or empty alias, so a value saved
     * before a restart is returned.
     */
    public String getPushAlias() {
        if (TextUtils.isEmpty(pushAlias)) {
            pushAlias = PreferenceStore.getCookieNames();
        }
        return pushAlias;
    }

    private String deviceId;
    static String logTag = "ECard_JPush";
    /**
     * Both are built with this application, so alias registration results come back through its
     * state.
     */
    final Handler aliasHandler = new AppJpushHandler(this);
    final TagAliasCallback aliasCallback = new AppTagAliasCallback(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before everything else so code run below, and any later getInstance call, sees this
        // object.
        instance = this;

        city = new StationFilter("50", "重庆", false);
        TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = mTm.getDeviceId();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Three loader threads; newest requests run first (LIFO), and disk cache files are named
        // by the MD5 of the URL within a 50 MB limit.
        configBuilder.threadPoolSize(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 MB
        configBuilder.diskCacheSize(50 * 1024 * 1024);
        // From the end of the queue
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(configBuilder.build());

        // Must run before JPush starts and before any getPushAlias call, both of which reach
        // PreferenceStore.
        PreferenceStore.init(instance);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(instance); // 初始化 JPush
        // Only warns with a toast when ToastUtils.getAppKey returns null; startup goes on.
        if (ToastUtils.getAppKey(getApplicationContext()) == null) {
            Toast.makeText(getApplicationContext(), "JPush-AppKey异常", Toast.LENGTH_SHORT).show();
        }
    }
}
