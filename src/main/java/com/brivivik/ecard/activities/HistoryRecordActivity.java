package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;

/**
 * 此Activity用于显示历史订单信息(仅加油)
 */
public class HistoryRecordActivity extends ActivityBase {

    /**
     * Adds the oil record fragment into the root frame layout on first creation; a recreate keeps
     * the restored one.
     */
    private void showOilFragment() {
        OnlineStorageOilFragment fragment = new OnlineStorageOilFragment();
        // The fragment reads its mode from its arguments; an empty bundle leaves the storage mode.
        fragment.setArguments(new Bundle());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_root_framelayout, fragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_storage_record);
        if (savedInstanceState == null) {
            showOilFragment();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
