/*
 * Wraps an indeterminate progress dialog that back can cancel but outside touches cannot, shown
 * and hidden through setLoading. Hiding drops the dialog reference, so each helper shows its
 * dialog for one cycle; afterwards setLoading(true) does nothing and isLoading returns false.
 */
package com.brivivik.ecard.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadingDialogHelper {
    private ProgressDialog progressDialog;

    public LoadingDialogHelper(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("努力加载中...");
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        progressDialog.setOnCancelListener(onCancelListener);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } else {
            // Only a showing dialog is dismissed and released; a hide request on one that is not
            // showing keeps it for a later show.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    public boolean isLoading() {
        if (progressDialog == null) {
            return false;
        } else {
            return progressDialog.isShowing();
        }
    }
}
