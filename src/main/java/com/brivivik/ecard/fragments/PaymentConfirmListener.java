/*
 * Submits the storage fragment's order once the payment dialog is confirmed. The typed trading
 * password is encrypted before it is put on the request.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.CryptoHelper;

class PaymentConfirmListener implements OnButtonClickListener {

    final OnlineStorageOilFragment owner;
    private final Context context;
    private final OnlineStorageOilFragment listener;

    PaymentConfirmListener(OnlineStorageOilFragment fragment, Context requestContext, OnlineStorageOilFragment callback) {
        owner = fragment;
        context = requestContext;
        listener = callback;
    }

    @Override
    public void onClick(View v) {
        owner.orderRequest.tradingPassword = CryptoHelper.getInstance().encrypt(owner.confirmDialog.getInputText());
        // The request is kept in payRequest, and the outcome goes to the listener fragment.
        owner.payRequest = ApiRequests.getInstance().submitSailOrder(context, owner.orderRequest, listener);
    }
}
