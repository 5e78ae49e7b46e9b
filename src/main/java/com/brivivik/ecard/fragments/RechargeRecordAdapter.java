/*
 * Fills recharge record rows for the recharge records fragment with the order id, the card number
 * and amount, and the time. A holder is cached in each row's tag, so recycled rows skip the view
 * lookups.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.RechargeRecord;

class RechargeRecordAdapter extends ArrayAdapter<RechargeRecord> {

    final RechargeRecordsFragment owner;

    public RechargeRecordAdapter(RechargeRecordsFragment fragment, Context context) {
        super(context, 0);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeRecordViewHolder h = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.recharge_record_item,
                    parent, false);
            h = new RechargeRecordViewHolder(this);
            h.orderText = (TextView) convertView.findViewById(R.id.text_order);
            h.amountText = (TextView) convertView.findViewById(R.id.text_amount);
            h.timeText = (TextView) convertView.findViewById(R.id.text_datetime);
            h.divider = convertView.findViewById(R.id.divider);
            h.footerLine = convertView.findViewById(R.id.list_footer);
            convertView.setTag(h);
        } else {
            h = (RechargeRecordViewHolder) convertView.getTag();
        }

        // Items come from ArrayAdapter's own list, not from a fragment field.
        RechargeRecord item = getItem(position);
        h.orderText.setText(item.orderId);
        // Card number and amount are joined with a slash and two decimals, so card 123 with 50
        // shows 123/50.00L.
        h.amountText.setText(String.format("%s/%.2fL", item.cardNo, item.amount));
        h.timeText.setText(item.createTime);
        // Only the last row shows the footer line
        if (position == getCount() - 1)
            h.footerLine.setVisibility(View.VISIBLE);
        else
            h.footerLine.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
