/*
 * Binds UsedOilRecord items to consumption-record rows, showing the station name, the pay count
 * over the formatted unit price, the formatted total and the fuel time. Money is formatted through
 * the fragment's oil_carg_money string resource. Row views are cached in a
 * ConsumptionRecordViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.UsedOilRecord;

class ConsumptionRecordAdapter extends ArrayAdapter {

    final ConsumptionRecordFragment fragment;

    public ConsumptionRecordAdapter(ConsumptionRecordFragment fragment,
            Context context) {
        super(context, 0);
        this.fragment = fragment;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumptionRecordViewHolder holder = null;

        // Only a freshly inflated row gets a new holder; reusing a convertView assumes it came
        // from this same layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.consumption_record_info_item, parent, false);
            holder = new ConsumptionRecordViewHolder(this);
            holder.title = (TextView) convertView
                    .findViewById(R.id.recordGasNameTxt);
            holder.countText = (TextView) convertView.findViewById(R.id.info30);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.recordAmount);
            holder.dateText = (TextView) convertView.findViewById(R.id.infoTime);
            holder.divider = convertView.findViewById(R.id.user_info_dr2);
            holder.footerLine = convertView
                    .findViewById(R.id.footer_separate_line);
            convertView.setTag(holder);
        } else {
            holder = (ConsumptionRecordViewHolder) convertView.getTag();
        }

        UsedOilRecord current = (UsedOilRecord) getItem(position);

        holder.title.setText(current.gasStationName);
        // Builds, for example from payNumber 30, the text "30/" followed by the unit price
        // formatted by oil_carg_money.
        holder.countText.setText(new StringBuilder().append(current.payNumber)
                .append("/")
                .append(fragment.getString(R.string.oil_carg_money, current.unitPrice))
                .toString());
        holder.amountText.setText(fragment.getString(R.string.oil_carg_money,
                current.totalAmount));
        holder.dateText.setText(current.fuelOilTime);

        // Only the last row shows the footer separator
        if (position == getCount() - 1) {
            // With 5 records, only position 4 shows the separator. Other rows use INVISIBLE, which
            // keeps their layout height. Because rows are recycled, every row must set this state
            // each time.
            holder.footerLine.setVisibility(View.VISIBLE);
        } else {
            holder.footerLine.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
