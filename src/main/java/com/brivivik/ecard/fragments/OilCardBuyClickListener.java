package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.OilCardBuyActivity;
import com.brivivik.ecard.content.OilOrder;

/**
 * Opens the purchase screen for the order stored in the clicked view's tag.
 */
class OilCardBuyClickListener implements View.OnClickListener {

    final OilCardAdapter owner;

    OilCardBuyClickListener(OilCardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an OilOrder; a missing tag leaves selectedOrder null and the next
        // lines throw.
        owner.fragment.selectedOrder = (OilOrder) v.getTag(R.id.tag_first);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Key spellings must match what OilCardBuyActivity reads.
        bundle.putString("oil_categroy", owner.fragment.selectedOrder.category);
        bundle.putLong("oil_mass", owner.fragment.selectedOrder.mass);
        bundle.putDouble("oil_price", owner.fragment.selectedOrder.price);
        bundle.putDouble("moneyDiscount", owner.fragment.selectedOrder.discount);

        intent.setClass(owner.fragment.getActivity(), OilCardBuyActivity.class);

        intent.putExtras(bundle);
        owner.fragment.getActivity().startActivity(intent);

    }
}
