/*
 * Callback that ButtonDialog runs after it has dismissed itself on the back key.
 */
package com.brivivik.ecard.dialog;

public abstract interface OnBackListener {
    public abstract void onBack();
}
