package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.FindPasswordFirstFragment;

/**
 * 此Activity用于找回登录密码
 */
public class FindPasswordActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Uses add, not replace, so it is called only on first creation. After a recreate, the
     * system restores the fragment itself.
     */
    private void showFirstFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, new FindPasswordFirstFragment())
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
            showFirstFragment();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
