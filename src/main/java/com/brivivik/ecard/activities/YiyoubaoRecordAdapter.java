/*
 * Feeds YiyoubaoRecordActivity's record list to a list view using the view holder pattern. A new
 * row inflates item_list_yiyoubao_record once, caches its nine text views in a
 * YiyoubaoRecordHolder and stores the holder as the view's tag. A recycled row only rebinds text
 * from its Query_Yiyoubao_Record_ResponseData item. The adapter keeps the list passed to its
 * constructor, so changes to that list appear after the adapter is notified.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.respondata.Query_Yiyoubao_Record_ResponseData;

import java.util.ArrayList;

class YiyoubaoRecordAdapter extends BaseAdapter {

    final YiyoubaoRecordActivity activity;

    private Context context;
    /**
     * This is a raw list. Each element must be a Query_Yiyoubao_Record_ResponseData, because
     * getView casts every item to that type.
     */
    private ArrayList records;

    public YiyoubaoRecordAdapter(YiyoubaoRecordActivity activity, Context context,
            ArrayList recordList) {
        this.activity = activity;
        this.context = context;
        this.records = recordList;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YiyoubaoRecordHolder holder = null;
        if (convertView == null) {
            holder = new YiyoubaoRecordHolder(this);
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, because the list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_yiyoubao_record, parent, false);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoName);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoAmount);
            holder.interestText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoInterest);
            holder.rateText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoRate);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoDate);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoStatus);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoCount);
            holder.feeText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoFee);
            holder.totalText = (TextView) convertView
                    .findViewById(R.id.yiyoubaoTotal);
            // The holder is kept as the tag, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (YiyoubaoRecordHolder) convertView.getTag();
        }

        Query_Yiyoubao_Record_ResponseData item = (Query_Yiyoubao_Record_ResponseData) this
                .getItem(position);
        holder.nameText.setText(item.createTime);
        // Numeric fields are formatted to two decimals, so 3.5 shows as "3.50".
        holder.amountText.setText(String.format("%.2f", item.fee));
        holder.interestText.setText(String.format("%.2f", item.total));
        holder.rateText.setText(String.format("%.2f", item.amount));
        holder.dateText.setText(CommonUtil.formatText(item.title));

        // If the state matches none of the three KIND constants, statusText is left unchanged, and
        // a recycled row keeps the status of the previous row it showed.
        if (item.state ==  Query_Yiyoubao_Record_ResponseData.KIND_NONE)
            holder.statusText.setText("冻结期");
        else if (item.state ==  Query_Yiyoubao_Record_ResponseData.KIND_SINGLE)
            holder.statusText.setText("兑现期");
        else if (item.state ==  Query_Yiyoubao_Record_ResponseData.KIND_MULTI)
            holder.statusText.setText("已兑现");

        holder.countText.setText(String.valueOf(item.count));
        holder.feeText.setText(CommonUtil.formatText(item.memo));
        holder.totalText.setText(CommonUtil.formatText(item.note));

        return convertView;
    }

}
