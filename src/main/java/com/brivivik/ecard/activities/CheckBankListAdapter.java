/*
 * Serves the bank names in CheckBankListActivity.bankNames to a text-based adapter view. Every
 * call reads the activity's list directly, so a change to that list shows on the next redraw.
 */
package com.brivivik.ecard.activities;

import android.content.Context;

import com.brivivik.ecard.province.adapters.BaseTextAdapter;

public class CheckBankListAdapter extends BaseTextAdapter {

    final CheckBankListActivity activity;

    public CheckBankListAdapter(CheckBankListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.bankNames.size();
    }

    @Override
    public CharSequence getItemText(int position) {
        return getBankAt(position);
    }

    public String getBankAt(int position) {
        String bank = null;
        // An out-of-range position returns null and leaves selectedBank unchanged. Each in-range
        // lookup overwrites selectedBank, including the lookups getItemText makes while rows are
        // drawn.
        if (position >= 0 && position < this.activity.bankNames.size()) {
            String bankName = this.activity.bankNames.get(position);
            this.selectedBank = bankName;
            bank = this.selectedBank;
        }
        return bank;
    }

    private String selectedBank;
}
