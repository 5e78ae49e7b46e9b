/*
 * Shared base for the app's two-button dialogs, holding the button captions and the caller's
 * confirm, cancel and back listeners that the subclasses' button handlers invoke.
 */
package com.brivivik.ecard.dialog;

import android.app.Dialog;
import android.content.Context;

public class ButtonDialog extends Dialog {
    protected String confirmText, cancelText;
    protected OnButtonClickListener confirmListener, cancelListener;
    protected OnBackListener backListener;

    public ButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelListener(OnButtonClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(OnButtonClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onBackPressed() {
        // Dismisses directly instead of cancelling, so the back key closes the dialog whatever its
        // cancelable setting; the back listener, if set, runs only after the dialog is gone.
        this.dismiss();
        if (backListener != null)
            backListener.onBack();
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false without calling super keeps the search key from starting a search while
        // the dialog is shown.
        return false;
    }
}
