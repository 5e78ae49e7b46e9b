/*
 * Hosts UserInfoForSlaveFragment in the fragment_container layout, with the action bar's
 * right-hand button hidden.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.UserInfoForSlaveFragment;

public class AccountInfoForSlaveActivity extends ActivityBase {
    
    private void addUserInfoFragment() {
        // rightButton is only assigned in ActivityBase.onCreate, so this must run after
        // super.onCreate.
        rightButton.setVisibility(View.INVISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new UserInfoForSlaveFragment()).commit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // After recreation the fragment manager restores the fragment it had, so adding only on a
        // fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            addUserInfoFragment();
        }
    }
    
}
