/*
 * List adapter for the NewMyInfoActivity menu, with one row per label, each showing that label, an
 * icon from the parallel icons array and a badge on the icon. Rows are inflated once and then
 * recycled through a view holder kept in the view's tag, and every row reports its ripple
 * completion to the activity itself. Rows 1, 2 and 3 show the activity's orderCount, sellBillCount
 * and cartCount in their badges.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.BadgeView;
import com.brivivik.ecard.widget.RippleView;

class MyInfoMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private String[] labels = null;
    private int[] icons = null;
    private Context context;
    final NewMyInfoActivity activity;

    public MyInfoMenuAdapter(NewMyInfoActivity activity, Context context, String[] labels,
                             int[] icons) {
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // icons must be at least as long as labels, or getView throws for the extra rows.
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no data of their own; the position serves as both item and id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = null;
        MyInfoMenuViewHolder vh = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.view_new_myinfo_menu_item, null);
            ((RippleView) view).setOnRippleCompleteListener(activity);
            vh = new MyInfoMenuViewHolder(this);
            vh.titleView = (TextView) view.findViewById(R.id.new_myinfo_item_title);
            vh.iconView = (ImageView) view.findViewById(R.id.new_myinfo_item_icon);
            vh.badgeView = new BadgeView(context, vh.iconView);
            vh.badgeView.setBadgePosition(2);
            view.setTag(vh);
        } else {
            view = convertView;
            // A recycled row reuses the holder's views; only the text, icon and badges below are
            // rebound.
            vh = (MyInfoMenuViewHolder) view.getTag();
        }
        vh.titleView.setText(labels[i]);
        vh.iconView.setImageResource(icons[i]);
        // Badge text is read from the activity at bind time, so notifyDataSetChanged shows the
        // current counts.
        switch (i) {
            case 1:
                vh.badgeView.setText(activity.orderCount);
                vh.badgeView.show();
                break;
            case 2:
                vh.badgeView.setText(activity.sellBillCount);
                vh.badgeView.show();
                break;
            case 3:
                vh.badgeView.setText(activity.cartCount);
                vh.badgeView.show();
                break;
            default:
                break;
        }
        return view;
    }
}
