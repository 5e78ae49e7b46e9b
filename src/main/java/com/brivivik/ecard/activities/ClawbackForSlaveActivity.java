package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilRecordForSlaveFragment;

/**
 * A slave account's clawback records: puts an OilRecordForSlaveFragment of type 3 in the container.
 */
public class ClawbackForSlaveActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        OilRecordForSlaveFragment fragment = new OilRecordForSlaveFragment();
        Bundle args = new Bundle();
        args.putInt("oil_record_from_type", 3);
        fragment.setArguments(args);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

}
