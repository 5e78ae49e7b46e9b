package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.CardActivationSuccessFragment;

/**
 * Hosts CardActivationSuccessFragment, shown after a card is activated.
 */
public class CardActivationSuccessActivity extends ActivityBase {

    private void addSuccessFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new CardActivationSuccessFragment()).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction so that R.id.container exists.
        setContentView(R.layout.fragment_container);
        if (savedInstanceState == null) {
            addSuccessFragment();
        }
    }
}
