/*
 * Handles taps on oil order tiles. A fixed amount sets the fragment's volume and redraws the
 * tiles, while the custom entry opens an amount dialog whose confirm and cancel listeners finish
 * the choice.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilOrder;
import com.brivivik.ecard.dialog.AmountDialog;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }

    @Override
    public void onClick(View v) {
        // A dialog that is already open blocks further taps; the cancel listener sets the field
        // back to null.
        if (adapter.owner.dialog != null)
            return;

        OilOrder item = (OilOrder) v.getTag(R.id.order);
        // This entry asks for a custom amount instead of a fixed one
        if (item.quantity == R.drawable.jinjispare) {
            adapter.owner.dialog = new AmountDialog(adapter.owner.getActivity(),
                    adapter.owner.getString(R.string.tip_input_oil_amount),
                    100.0, 100L);
            adapter.owner.dialog.setConfirmListener(new OilAmountConfirmListener(this, item));
            adapter.owner.dialog.setCancelListener(new OilAmountCancelListener(this));
            adapter.owner.dialog.setCanceledOnTouchOutside(false);
            adapter.owner.dialog.show();
        } else {
            // Tapping the tile that is already selected changes nothing and skips the redraw.
            if (adapter.owner.oilData.volume == item.amount)
                return;

            adapter.owner.oilData.volume = item.amount;
            adapter.notifyDataSetChanged();
        }
    }
}
