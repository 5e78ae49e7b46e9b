/*
 * Submits an order for the product shown on InstalmentsProductDetails. A one-item list holds the
 * product's futuresId and the current quantity, and the activity serves as both context and result
 * callback.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.requestdata.FuturesItem;

import java.util.ArrayList;

class InstalmentsBuyListener implements View.OnClickListener {

    final InstalmentsProductDetails details;

    InstalmentsBuyListener(InstalmentsProductDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        ArrayList<FuturesItem> futuresList = new ArrayList<FuturesItem>();
        FuturesItem item = new FuturesItem();
        item.setFuturesId(details.product.futuresId);
        // Uses the quantity field as last stored by the plus and minus listeners, not the text
        // currently in the quantity view.
        item.setAmount(details.quantity);
        futuresList.add(item);
        details.requestTask = ApiRequests.getInstance().submitFutures(details, details, futuresList);
    }

}
