/*
 * Renders the sectioned record list for activity_yiyoubao_record_details. SectionAdapter is built
 * from a LinkedHashMap of sections and asks this class for one header view per section and one
 * child view per row. Each row item is a string whose fields are split out and shown in the date,
 * income, remaining capital and accumulated income views. Views are recycled through convertView,
 * so each call only rebinds text.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.SectionAdapter;

import java.util.LinkedHashMap;

class DetailsItemAdapter extends SectionAdapter {

    final activity_yiyoubao_record_details activity;

    private LayoutInflater inflater;

    public DetailsItemAdapter(activity_yiyoubao_record_details activity,
            Context context, LinkedHashMap sections) {
        super(sections);
        this.activity = activity;

        // The inflater is created once here and reused for every header and row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getHeaderView(int section, View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            // The header view holds no data, so a recycled header is returned as it is, and a new
            // layout is inflated only when convertView is null.
            v = inflater.inflate(R.layout.item_yiyoubao_details_header, null);
        } else {
            v = convertView;
        }
        return v;
    }

    @Override
    protected View getChildView(int position, View convertView,
            ViewGroup parent) {
        View v = null;

        // Each item is a record with its fields joined by '&'
        String detailItem = (String) this.getItem(position);
        // The string needs at least four fields. For example, "a&b&c&d" fills all four views. Any
        // parts after the fourth are ignored, and fewer than four throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        String[] details = detailItem.split("&");

        if (convertView == null) {
            v = inflater.inflate(R.layout.item_yiyoubao_details_details, null);
        } else {
            v = convertView;
        }

        TextView dateText = (TextView) v
                .findViewById(R.id.yiyoubao_transaction_date);
        dateText.setText(details[0]);
        TextView inText = (TextView) v.findViewById(R.id.yiyoubao_income);
        inText.setText(details[1]);
        TextView remainText = (TextView) v
                .findViewById(R.id.yiyoubao_remaining_capital);
        remainText.setText(details[2]);
        TextView totalText = (TextView) v
                .findViewById(R.id.yiyoubao_accumulated_income);
        totalText.setText(CommonUtil.formatText(details[3]));

        return v;
    }

}
