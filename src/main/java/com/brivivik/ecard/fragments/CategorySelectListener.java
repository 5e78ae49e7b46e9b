/*
 * Copies the spinner's selected oil company name and code into the storage fragment whenever the
 * selection changes.
 */
package com.brivivik.ecard.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.brivivik.ecard.content.OilCompany;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {

    final OnlineStorageOilFragment owner;

    CategorySelectListener(OnlineStorageOilFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's selected item rather than the position argument.
        OilCompany item = (OilCompany) owner.categorySpinner.getSelectedItem();
        owner.categoryName = item.getName();
        owner.categoryCode = item.getCode();
    }

    /**
     * An empty selection leaves the last name and code in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
