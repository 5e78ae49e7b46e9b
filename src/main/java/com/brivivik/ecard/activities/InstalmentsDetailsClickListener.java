/*
 * Opens htmlActivity with htmltype 8 when the details link is tapped. In htmlActivity, that value
 * loads the case 8 web page with the title hidden.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class InstalmentsDetailsClickListener implements View.OnClickListener {

    final InstalmentsProductDetails details;

    InstalmentsDetailsClickListener(InstalmentsProductDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(details, htmlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("htmltype", 8);
        intent.putExtras(bundle);
        details.startActivity(intent);
    }

}
