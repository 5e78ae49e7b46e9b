/*
 * List adapter that renders ItemPickerDialog's items, reading the dialog's items list and
 * selectedCode on every call instead of keeping a copy. getView inflates a row on first use,
 * caches its three views in a ViewHolder stored as the row's tag, and on each bind sets the icon,
 * the label and a check image chosen by comparing the item's code with selectedCode.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PickerItem;

class PickerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final ItemPickerDialog dialog;

    public PickerAdapter(ItemPickerDialog itemPickerDialog, Context context) {
        this.dialog = itemPickerDialog;
        this.inflater = LayoutInflater.from(context);
    }

    public PickerItem getEntry(int position) {
        return (PickerItem) dialog.items.get(position);
    }

    public int getCount() {
        return dialog.items.size();
    }

    public Object getItem(int position) {
        return getEntry(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0; onItemClick looks rows up by position, not by this id.
        return 0L;
    }

    /**
     * Recycles row views through ViewHolder.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        PickerItem pickerItem = (PickerItem) dialog.items.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated without a parent, so the row root's layout parameters from the XML are not
            // applied.
            view = this.inflater.inflate(R.layout.dialog_picker_item, null);
            viewHolder = new ViewHolder(this);
            viewHolder.label = ((TextView) view.findViewById(R.id.label));
            viewHolder.icon = ((ImageView) view.findViewById(R.id.icon));
            viewHolder.check = ((ImageView) view.findViewById(R.id.check));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Icon, label and check state are refreshed on every bind because rows are reused.
        viewHolder.icon.setBackgroundResource(pickerItem.iconResId);
        viewHolder.label.setText(pickerItem.name);
        // mark the currently selected entry
        if (dialog.selectedCode.equals(pickerItem.code))
            viewHolder.check.setBackgroundResource(R.drawable.check_selected);
        else
            viewHolder.check.setBackgroundResource(R.drawable.check_normal);
        return view;
    }
}
