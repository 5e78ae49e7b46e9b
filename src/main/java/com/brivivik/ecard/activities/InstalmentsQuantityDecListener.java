/*
 * Lowers the purchase quantity on InstalmentsProductDetails by one, never below 1, and recomputes
 * the amounts shown.
 */
package com.brivivik.ecard.activities;

import android.view.View;

class InstalmentsQuantityDecListener implements View.OnClickListener {

    final InstalmentsProductDetails details;

    InstalmentsQuantityDecListener(InstalmentsProductDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The quantity is reread from the text view, so edits there are picked up. Text that is
        // not an integer makes parseInt throw NumberFormatException.
        details.quantity = Integer.parseInt(details.quantityView.getText()
                .toString().trim());
        details.quantity--;
        if (details.quantity < 1) {
            details.quantity = 1;
        }
        // Example: with unitPrice 100, salePrice 20 and text "3", quantity becomes 2, payAmount is
        // 160, totalAmount is 200, and the price label shows ￥40.00.
        details.payAmount = (details.product.unitPrice - details.product.salePrice) * details.quantity;
        details.totalAmount = details.product.unitPrice * details.quantity;
        details.totalView.setText(String.format("￥%.2f", details.payAmount));
        details.priceView.setText(String.format("￥%.2f",
                details.product.salePrice * details.quantity));
        details.quantityView.setText(String.valueOf(details.quantity));
    }

}
