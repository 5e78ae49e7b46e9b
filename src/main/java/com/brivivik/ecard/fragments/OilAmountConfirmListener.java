/*
 * Takes the custom amount from the dialog and stores it as the fragment's volume and the order's
 * amount. It then returns the oil data to the calling activity as its result and closes the
 * activity.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.content.OilOrder;
import com.brivivik.ecard.dialog.OnButtonClickListener;

class OilAmountConfirmListener implements OnButtonClickListener {

    final CategoryClickListener clickListener;
    private final OilOrder order;

    OilAmountConfirmListener(CategoryClickListener listener, OilOrder oilOrder) {
        clickListener = listener;
        order = oilOrder;
    }

    @Override
    public void onClick(View v) {
        clickListener.adapter.owner.dialog.dismiss();
        // The value is read after dismiss, from the same dialog object still held in the field.
        clickListener.adapter.owner.oilData.volume = clickListener.adapter.owner.dialog.getValue();
        order.amount = clickListener.adapter.owner.oilData.volume;
        Intent intent = clickListener.adapter.owner.getActivity().getIntent();
        intent.putExtra("dataOilData", clickListener.adapter.owner.oilData);
        clickListener.adapter.owner.getActivity().setResult(Activity.RESULT_OK, intent);
        clickListener.adapter.owner.getActivity().finish();
    }
}
