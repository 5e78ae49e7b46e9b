/*
 * Download-button handler of the update dialog. It dismisses the dialog and opens the APK URL with
 * an ACTION_VIEW intent, leaving the system to choose the app that handles it. When the update is
 * mandatory, the process exits right after that activity starts, so the installed version cannot
 * keep running.
 */
package com.brivivik.ecard.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog  dialog;

    private final AppInfo  info ;

    DownloadClickListener(UpdateDialog dialog, AppInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        Uri uri = Uri.parse(info.getApkUrl());

        // An empty URL does nothing beyond dismissing the dialog, even for a mandatory update.
        if(uri == null || "".equals(uri.toString())) {

        } else {
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);

            dialog.context.startActivity(downloadIntent);

            if(info.getMustUpdate() == null || "".equals(info.getMustUpdate()) ) {

            } else {
                System.exit(0);
            }

        }


    }
}
