/*
 * Opens OilCardBuyActivity for the card behind the clicked view. It reads the OilOrder from the
 * view's R.id.holder tag and stores it as the outer fragment's selectedCard. The oil code,
 * per-card oil amount, price and money discount are passed along as Bundle extras.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.OilCardBuyActivity;
import com.brivivik.ecard.content.OilOrder;

class OilCardBuyClickListener implements View.OnClickListener {

    final OilCardAdapter owner;

    OilCardBuyClickListener(OilCardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an OilOrder; a missing tag leaves selectedCard null and the next
        // lines throw.
        owner.owner.selectedCard = (OilOrder) v.getTag(R.id.holder);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These keys must match the ones OilCardBuyActivity reads back, character for character.
        bundle.putString("oil_categroy", owner.owner.selectedCard.oilCode);
        bundle.putLong("oil_mass", owner.owner.selectedCard.singleCardOilNumber);
        bundle.putDouble("oil_price", owner.owner.selectedCard.price);
        bundle.putDouble("moneyDiscount", owner.owner.selectedCard.moneyDiscount);

        intent.setClass(owner.owner.getActivity(), OilCardBuyActivity.class);

        intent.putExtras(bundle);
        owner.owner.getActivity().startActivity(intent);

    }
}
