/*
 * Hosts ModifyPasswordForSlaveFragment, forwarding the int "modifypasswordkey" extra from the
 * launching intent as the fragment's argument.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.ModifyPasswordForSlaveFragment;

public class ModifyPasswordForSlaveActivity extends ActivityBase implements View.OnClickListener {
	private int passwordModifyType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password_forslave);
		// The launching intent must carry extras, or this call throws before any fragment is
		// added.
		passwordModifyType = this.getIntent().getExtras().getInt("modifypasswordkey");
		initFragment();
	}

    private void initFragment(){
    	rightButton.setVisibility(View.INVISIBLE);
    	// When the fragment manager already holds a fragment here, for example after recreation,
    	// no second one is added.
    	if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
    		return;
    	}
    	
    	ModifyPasswordForSlaveFragment fragment = new ModifyPasswordForSlaveFragment();
    	Bundle args = new Bundle();
    	args.putInt("modifypasswordkey", passwordModifyType);
    	fragment.setArguments(args);
    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    	transaction.add(R.id.fragment_container, fragment);
    	transaction.commit();
    }

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
