package com.brivivik.ecard.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Checks for a new version: reads the update file and, when it lists a newer version, offers the
 * download. Made by UpdateDialogBuilder.
 */
public class UpdateDialog {

    Context context;

    String url;

    boolean cancelable;

    boolean showToast;

    UpdateListener listener;

    SharedPreferences preferences;

    UpdateDialog(UpdateDialogBuilder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.cancelable = builder.cancelable;
        this.showToast = builder.showToast;
        this.preferences = context.getSharedPreferences("update_info", Context.MODE_PRIVATE);
    }

    public void checkUpdate() {
        new CheckUpdateTask(this).execute(url);
    }

    PackageInfo currentVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo info = new PackageInfo();
            info.versionName = "";
            return info;
        }
    }

    void showUpdateDialog(AppInfo info) {
        boolean mustUpdate = info.getMustUpdate() != null && !"".equals(info.getMustUpdate());
        String message = info.getChangeLog() == null ? "" : info.getChangeLog();
        if (info.getUpdateTips() != null && !"".equals(info.getUpdateTips())) {
            message = info.getUpdateTips() + "\n" + message;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 " + info.getVersionName());
        builder.setMessage(message);
        builder.setPositiveButton("立即更新", new DownloadClickListener(this, info));
        builder.setNegativeButton(mustUpdate ? "退出" : "以后再说", new ExitClickListener(this, info));
        builder.setCancelable(cancelable && !mustUpdate);
        builder.create().show();
    }

}
