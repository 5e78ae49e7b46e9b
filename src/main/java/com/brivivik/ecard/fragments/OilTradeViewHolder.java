package com.brivivik.ecard.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of a slave account's record list; OilTradeAdapter's record type decides
 * which are used.
 */
class OilTradeViewHolder {

	public LinearLayout titleLayout;
	public LinearLayout priceLayout;
	public LinearLayout volumeLayout;
	public LinearLayout amountLayout;
	public LinearLayout statusLayout;
	public LinearLayout gainLayout;
	public TextView nameText;
	public TextView stationText;
	public TextView discountText;
	public TextView volumeText;
	public TextView feeText;
	public TextView gainText;
	public TextView typeText;
	public TextView statusText;
	public TextView balanceText;
	public TextView dateText;
	public TextView codeText;
	public TextView priceText;
	public TextView amountText;

	final OilTradeAdapter adapter;

	OilTradeViewHolder(OilTradeAdapter adapter) {
		this.adapter = adapter;
	}

}
