/*
 * Button callback that opens BoundBankCardActivity from the activity currently hosting the given
 * OilMassQueryFragment.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.activities.BoundBankCardActivity;
import com.brivivik.ecard.dialog.OnButtonClickListener;

class BindBankCardClickListener implements OnButtonClickListener {
	
	final OilMassQueryFragment fragment;

	BindBankCardClickListener(OilMassQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The intent context and startActivity both come from the fragment's activity, so the
		// fragment must still be attached when the button is clicked.
		Intent intent = new Intent(fragment.getActivity(),
				BoundBankCardActivity.class);
		fragment.getActivity().startActivity(intent);
	}

}
