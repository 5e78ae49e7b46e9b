/*
 * Per-row cache of the check, label and icon views that PickerAdapter stores as a row's tag to
 * skip repeated findViewById lookups.
 */
package com.brivivik.ecard.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public ImageView check;
    public TextView label;
    public ImageView icon;
    final PickerAdapter adapter;

    protected ViewHolder(PickerAdapter pickerAdapter) {
        this.adapter = pickerAdapter;
    }
}
