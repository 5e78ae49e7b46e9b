/*
 * Raises the purchase quantity on InstalmentsProductDetails by one, capped at the product's
 * singlePurchaseLimit. A toast shows when the cap is hit. The pay, total and price figures are
 * then recomputed.
 */
package com.brivivik.ecard.activities;

import android.view.View;
import android.widget.Toast;

class InstalmentsQuantityIncListener implements View.OnClickListener {

    final InstalmentsProductDetails details;

    InstalmentsQuantityIncListener(InstalmentsProductDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The quantity is reread from the text view, so edits there are picked up. Text that is
        // not an integer makes parseInt throw NumberFormatException.
        details.quantity = Integer.parseInt(details.quantityView.getText()
                .toString().trim());
        details.quantity++;
        // Example: with a limit of 5 and text "5", the count becomes 6, which is over the limit,
        // so the toast shows and quantity returns to 5. A typed value above the limit is also
        // clamped down to it.
        if (details.quantity > details.product.singlePurchaseLimit) {
            CharSequence text = "已经达到该产品的最大购买限额!";
            // The toast uses the application context, so it does not depend on this activity's
            // window.
            Toast toast = Toast.makeText(ECardApplication.getInstance(), text,
                    Toast.LENGTH_SHORT);
            toast.show();
            details.quantity = details.product.singlePurchaseLimit;
        }
        details.payAmount = (details.product.unitPrice - details.product.salePrice) * details.quantity;
        details.totalAmount = details.product.unitPrice * details.quantity;
        details.totalView.setText(String.format("￥%.2f", details.payAmount));
        details.priceView.setText(String.format("￥%.2f",
                details.product.salePrice * details.quantity));
        details.quantityView.setText(String.valueOf(details.quantity));
    }

}
