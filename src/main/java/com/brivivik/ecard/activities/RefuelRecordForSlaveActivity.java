package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilRecordForSlaveFragment;

/**
 * A slave account's refuel records at stations: puts an OilRecordForSlaveFragment of type 1 in the
 * container.
 */
public class RefuelRecordForSlaveActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        OilRecordForSlaveFragment fragment = new OilRecordForSlaveFragment();
        Bundle args = new Bundle();
        args.putInt("oil_record_from_type", 1);
        fragment.setArguments(args);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

}
