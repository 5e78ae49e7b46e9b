/*
 * Plain holder for the fields of an update descriptor, filled by AppInfoParser from matching XML
 * element names and read by the update task and the dialog's click listeners. Every field keeps
 * the raw element text as a String, and callers parse versionCode and minVersionCode with
 * Integer.parseInt themselves. mustUpdate counts as set whenever it is neither null nor empty.
 */
package com.brivivik.ecard.update;

public class AppInfo {

    private String appName;

    /**
     * Has a setter but no getter, so it is written by the parser and never read back through this
     * class.
     */
    private String packageName;

    private String versionCode;

    private String versionName;

    private String apkUrl;

    private String changeLog;

    private String updateTips;

    /**
     * Any non-empty value marks the update as mandatory; CheckUpdateTask also overwrites it when
     * the installed version is below minVersionCode.
     */
    private String mustUpdate;

    /**
     * Must parse as an int whenever the advertised versionCode is higher than the installed one,
     * because it is compared against the installed version code then.
     */
    private String minVersionCode;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }
}
