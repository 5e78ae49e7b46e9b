/*
 * Caller-supplied callback that the dialogs' button handlers invoke, receiving the clicked button
 * view.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

public abstract interface OnButtonClickListener {
    public abstract void onClick(View v);
}
