/*
 * Single-choice list dialog over a fixed set of nine entries, each with a label string, an icon
 * and a code string. The constructor fills items and preselects the first entry's code; onCreate
 * binds the list to a PickerAdapter that reads items and selectedCode straight from this dialog.
 * Tapping a row stores its code in selectedCode and redraws the list, which moves the check mark.
 * Confirm and cancel only dismiss and notify the caller.
 */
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

public class ItemPickerDialog extends ButtonDialog implements AdapterView.OnItemClickListener {
    /**
     * Untyped list; PickerAdapter casts every element back to PickerItem, so only PickerItem
     * instances may be added.
     */
    public ArrayList items = new ArrayList();
    public ListView itemList;
    public String selectedCode;

    public ItemPickerDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // The default selection equals the first entry's code, so a check mark shows before any
        // tap.
        this.selectedCode = "0309";
        this.items.add(new PickerItem(context.getString(R.string.industrial_bank), R.drawable.bank_cib, "0309"));
        this.items.add(new PickerItem(context.getString(R.string.huaxia_bank), R.drawable.bank_hxb, "0304"));
        this.items.add(new PickerItem(context.getString(R.string.guangdong_development_bank), R.drawable.bank_gdb, "0306"));
        this.items.add(new PickerItem(context.getString(R.string.industrial_commercial_bank), R.drawable.bank_icbc, "0102"));
        this.items.add(new PickerItem(context.getString(R.string.construction_bank), R.drawable.bank_ccb, "0105"));
        this.items.add(new PickerItem(context.getString(R.string.agricultural_bank), R.drawable.bank_abc, "0103"));
        this.items.add(new PickerItem(context.getString(R.string.postal_savings_bank), R.drawable.bank_psbc, "0100"));
        this.items.add(new PickerItem(context.getString(R.string.everbright_bank), R.drawable.bank_ceb, "0303"));
        this.items.add(new PickerItem(context.getString(R.string.china_bank), R.drawable.bank_boc, "0104"));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        this.itemList = ((ListView) findViewById(R.id.list));
        this.itemList.setAdapter(new PickerAdapter(this, getContext()));
        this.itemList.setOnItemClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.cancel);
        Button confirmButton = (Button) findViewById(R.id.confirm);
        // Captions come straight from string resources here instead of the inherited caption
        // fields.
        cancelButton.setText(getContext().getString(R.string.cancel));
        confirmButton.setText(getContext().getString(R.string.ok));
        cancelButton.setOnClickListener(new ItemPickerCancelListener(this));
        confirmButton.setOnClickListener(new ItemPickerConfirmListener(this));
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        PickerAdapter pickerAdapter = (PickerAdapter) adapterView.getAdapter();
        this.selectedCode = pickerAdapter.getEntry(position).code;
        // Redraws the visible rows so getView re-compares each code with selectedCode; without it
        // the old check mark would stay.
        pickerAdapter.notifyDataSetChanged();
    }
}
