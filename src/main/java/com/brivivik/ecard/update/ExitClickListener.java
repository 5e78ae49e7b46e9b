/*
 * Handler for the dialog's other button: it dismisses the dialog and, only when mustUpdate holds a
 * non-empty value, ends the process with System.exit(0); otherwise the app keeps running on the
 * installed version.
 */
package com.brivivik.ecard.update;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog  dialog;

    private final AppInfo  info ;

    ExitClickListener(UpdateDialog dialog, AppInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        if(info.getMustUpdate() == null || "".equals(info.getMustUpdate()) ) {

        } else {
            System.exit(0);
        }

    }
}
