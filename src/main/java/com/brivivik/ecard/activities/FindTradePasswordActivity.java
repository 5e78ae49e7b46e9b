package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.FindTradePasswordFragment;

public class FindTradePasswordActivity extends ActivityBase implements
        View.OnClickListener {

    /**
     * Uses add, not replace, only on first creation. After a configuration change, the restored
     * fragment is kept and no new one is added.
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
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

}
