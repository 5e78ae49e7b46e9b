/*
 * Caches a recharge record row's text views, divider and footer line, with a link back to the
 * adapter that created it.
 */
package com.brivivik.ecard.fragments;

import android.view.View;
import android.widget.TextView;

public class RechargeRecordViewHolder {

    public TextView orderText;
    public TextView amountText;
    public TextView timeText;
    public View divider;
    public View footerLine;

    final RechargeRecordAdapter owner;

    protected RechargeRecordViewHolder(RechargeRecordAdapter adapter) {
        owner = adapter;
    }
}
