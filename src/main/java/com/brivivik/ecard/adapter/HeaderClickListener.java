/*
 * Click handler for HomeAdapter's header button; it casts the adapter's context to NewMainActivity
 * and calls onAction, so that context must be one.
 */
package com.brivivik.ecard.adapter;

import android.view.View;

import com.brivivik.ecard.activities.NewMainActivity;

class HeaderClickListener implements View.OnClickListener{
    
    final HomeAdapter adapter;

    HeaderClickListener(HomeAdapter homeAdapter) {
        this.adapter=homeAdapter ;
    }

	@Override
	public void onClick(View v) {
		((NewMainActivity) adapter.context).onAction();
	}
	
}
