/*
 * Applies a quantity dialog value to one oil row, capped by the account's stored amount for that
 * oil. It then recomputes the fragment's total volume and price and refreshes its buttons.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.utils.ToastUtils;

class QuantityConfirmListener implements OnButtonClickListener {

    final OnlineStorageOilFragment owner;
    private final int position;
    private final OilAdapter adapter;

    QuantityConfirmListener(OnlineStorageOilFragment fragment, int itemPosition, OilAdapter oilAdapter) {
        owner = fragment;
        position = itemPosition;
        adapter = oilAdapter;
    }

    @Override
    public void onClick(View v) {
        double value = owner.quantityDialog.getValue();
        owner.quantityDialog.dismiss();
        // Totals restart from zero because the loop below sums every row again, not just the
        // changed one.
        owner.saleAmount = 0.0;
        owner.totalAmount = 0.0f;

        OilData oilData = owner.oilItems.get(position);
        // Limit the entered volume to what the account holds for this oil
        for(int i=0;i< owner.oilTotals.size();i++){
            if(oilData.oilCode.equals(owner.oilTotals.get(i).oilCode)){
                if(value>owner.oilTotals.get(i).amount){
                    value=owner.oilTotals.get(i).amount;
                    ToastUtils.show(owner.getActivity(), "您的账户中没有这么多油！");
                }
            }
        }
        // Entering 50 where the matching OilTotal holds 30 stores 30 and shows a toast; with no
        // matching code, the value stays as entered.
        oilData.volume = value;
        adapter.notifyDataSetChanged();

        // Rows of 10 at 6.0 and 5 at 7.0 give a saleAmount of 15 and a totalAmount of 95.00.
        for (int i = 0; i < adapter.getCount(); ++i) {
            owner.saleAmount += adapter.getOilData(i).volume;
            owner.totalAmount += adapter.getOilData(i).price * adapter.getOilData(i).volume;
        }

        owner.totalText.setText(owner.getActivity().getString(
                R.string.total_oil_amount, String.format("%.2f", owner.totalAmount)));
        owner.refreshButtons();
    }
}
