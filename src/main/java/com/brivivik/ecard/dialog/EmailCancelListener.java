/*
 * Dismisses the email dialog on a cancel click, then forwards the same click to the caller's
 * cancel listener if one is set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

/**
 *
 * 电子邮件输入时的可取消监听器
 *
 */
class EmailCancelListener implements View.OnClickListener {
    final EmailDialog dialog;

    EmailCancelListener(EmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.cancelListener)
            dialog.cancelListener.onClick(v);
    }

}
