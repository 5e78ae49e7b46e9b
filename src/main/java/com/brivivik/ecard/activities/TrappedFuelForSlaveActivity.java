package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilRecordForSlaveFragment;

/**
 * 子账户的被圈存记录：在容器中放入类型 2 的 OilRecordForSlaveFragment。
 */
public class TrappedFuelForSlaveActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        OilRecordForSlaveFragment fragment = new OilRecordForSlaveFragment();
        Bundle args = new Bundle();
        args.putInt("oil_record_from_type", 2);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

}
