package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.FindTradePasswordFragment;

public class FindTradePasswordActivity extends ActivityBase implements
        View.OnClickListener {

    /**
     * Uses add, not replace, once per onCreate. After a configuration change, the restored
     * fragment and a new one can overlap.
     */
    private void showFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new FindTradePasswordFragment())
                .commit();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        showFragment();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

}
