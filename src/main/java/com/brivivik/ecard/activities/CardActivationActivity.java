/*
 * Hosts CardActivationFragment in fragment_container under the base action bar; onClick is empty,
 * so the fragment handles all input.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.CardActivationFragment;

public class CardActivationActivity extends ActivityBase implements
        OnClickListener {
    
    private void addActivationFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new CardActivationFragment()).commit();
    }
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // After recreation the fragment manager restores the fragment it had, so adding only on a
        // fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            addActivationFragment();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
