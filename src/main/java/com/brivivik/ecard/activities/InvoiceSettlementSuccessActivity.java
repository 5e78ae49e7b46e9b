/*
 * Shows the settlement result by placing InvoiceSettlementSuccessFragment in its container. On
 * first creation it copies the "type" int and the "commit_time" string from the intent extras into
 * the fragment's arguments; after recreation, the restored fragment is kept. The intent must carry
 * extras, since getExtras() is dereferenced directly.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.InvoiceSettlementSuccessFragment;

public class InvoiceSettlementSuccessActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_invoice_settlement_success);

		if (savedInstanceState == null) {
			showSuccessFragment();
		}
	}
	
	private void showSuccessFragment() {
		
		String time = getIntent().getExtras().getString("commit_time");
		
		int type = getIntent().getExtras().getInt("type");

		InvoiceSettlementSuccessFragment successFragment = new InvoiceSettlementSuccessFragment();
		
		Bundle args = new Bundle();
		
		args.putInt("type", type);
		
		args.putString("commit_time", time);
		
		successFragment.setArguments(args);

		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.activity_invoice_settlement_success_fragmentcontainer,
						successFragment).commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
