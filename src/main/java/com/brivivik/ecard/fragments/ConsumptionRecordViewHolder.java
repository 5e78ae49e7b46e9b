/*
 * Caches the views of one consumption-record row; ConsumptionRecordAdapter fills it on inflation
 * and stores it as the row's tag for reuse when rows are recycled.
 */
package com.brivivik.ecard.fragments;

import android.view.View;
import android.widget.TextView;

public class ConsumptionRecordViewHolder {

    final ConsumptionRecordAdapter adapter;
    public TextView title;
    public View divider;
    public TextView countText;
    public TextView amountText;
    public TextView dateText;
    public View footerLine;

    protected ConsumptionRecordViewHolder(ConsumptionRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
