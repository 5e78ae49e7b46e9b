package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.PickerItem;

import java.util.ArrayList;

/**
 * Lets the user pick one entry from a fixed list, tracked by its code string.
 */
public class ItemPickerDialog extends ButtonDialog implements AdapterView.OnItemClickListener {
    public ArrayList items = new ArrayList();
    public ListView itemList;
    public String selectedCode;

    /**
     * The default selection code must match one of the items so one row starts checked. Codes
     * should stay unique, since the check mark is matched by code.
     */
    public ItemPickerDialog(Context context) {
        super(context, 2131493022);
        this.selectedCode = "0309";
        this.items.add(new PickerItem(context.getString(2131296677), 2130837680, "0309"));
        this.items.add(new PickerItem(context.getString(2131296678), 2130837665, "0304"));
        this.items.add(new PickerItem(context.getString(2131296679), 2130837660, "0306"));
        this.items.add(new PickerItem(context.getString(2131296680), 2130837681, "0102"));
        this.items.add(new PickerItem(context.getString(2131296673), 2130837640, "0105"));
        this.items.add(new PickerItem(context.getString(2131296674), 2130837598, "0103"));
        this.items.add(new PickerItem(context.getString(2131296676), 2130837894, "0100"));
        this.items.add(new PickerItem(context.getString(2131296681), 2130837651, "0303"));
        this.items.add(new PickerItem(context.getString(2131296675), 2130837622, "0104"));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        this.itemList = ((ListView) findViewById(R.id.list));
        this.itemList.setAdapter(new PickerAdapter(this, getContext()));
        this.itemList.setOnItemClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.cancel);
        Button confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton.setText(getContext().getString(2131296293));
        confirmButton.setText(getContext().getString(2131296402));
        cancelButton.setOnClickListener(new ItemPickerCancelListener(this));
        confirmButton.setOnClickListener(new ItemPickerConfirmListener(this));
    }

    /**
     * Stores the tapped item's code and redraws the list so only that row shows as checked.
     */
    public void onItemClick(AdapterView adapterView, View paramView, int paramInt, long paramLong) {
        PickerAdapter pickerAdapter = (PickerAdapter) adapterView.getAdapter();
        this.selectedCode = pickerAdapter.getEntry(paramInt).code;
        pickerAdapter.notifyDataSetChanged();
    }
}
