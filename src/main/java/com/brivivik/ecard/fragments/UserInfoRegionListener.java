/*
 * Sends an area change for accountNo when the area dialog's selection has a different oilGrade
 * from the fragment's selectedArea, keeping the returned task in pendingTask. Both areas and their
 * oilGrade must be non-null for the comparison.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class UserInfoRegionListener implements OnButtonClickListener {

    final UserInfoFragment fragment;
    private final Context context;
    private final UserInfoFragment parentFragment;

    UserInfoRegionListener(UserInfoFragment fragment, Context context,
            UserInfoFragment parentFragment) {
        this.fragment = fragment;
        this.context = context;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View view) {
        // Only send an update when the chosen area differs from the current one
        if (!fragment.areaDialog.getSelectedArea().oilGrade.equals(fragment.selectedArea.oilGrade)) {
            // Assigning selectedArea before the request means a repeat click with the same choice
            // compares equal and sends nothing.
            fragment.selectedArea = fragment.areaDialog.getSelectedArea();
            fragment.pendingTask = ApiRequests.getInstance().updateArea(
                    context, fragment.accountNo,
                    fragment.areaDialog.getSelectedArea().oilGrade, parentFragment);
        }
    }
}
