/*
 * Button listener that opens BoundBankCardActivity from the main fragment's host activity and
 * ignores the clicked view. The fragment must be attached, since getActivity supplies both the
 * Intent context and the starter.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.activities.BoundBankCardActivity;
import com.brivivik.ecard.dialog.OnButtonClickListener;

class MainBankCardClickListener implements OnButtonClickListener {
    final MainFragment fragment;
    MainBankCardClickListener(MainFragment fragment) {
    	this.fragment = fragment;
    }
	@Override
	public void onClick(View target) {
		Intent intent = new Intent(fragment.getActivity(),
				BoundBankCardActivity.class);
		fragment.getActivity().startActivity(intent);
		
	}
}
