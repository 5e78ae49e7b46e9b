/*
 * Caches the nine text views of one record row, so YiyoubaoRecordAdapter can rebind a recycled row
 * without looking the views up again.
 */
package com.brivivik.ecard.activities;

import android.widget.TextView;

class YiyoubaoRecordHolder {

    final YiyoubaoRecordAdapter adapter;

    TextView nameText;
    TextView amountText;
    TextView interestText;
    TextView rateText;
    TextView dateText;
    TextView statusText;
    TextView countText;
    TextView feeText;
    TextView totalText;

    YiyoubaoRecordHolder(YiyoubaoRecordAdapter adapter) {
        this.adapter = adapter;
    }

}
