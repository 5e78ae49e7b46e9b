/*
 * Caches the views of one sale_record_item row, including the bottom divider that
 * MyBillSalesAdapter shows only on the last row.
 */
package com.brivivik.ecard.fragments;

import android.view.View;
import android.widget.TextView;

public class MyBillSalesViewHolder {
	public TextView dateView;
	public TextView amountView;
	public TextView remarkView;
  public View itemLayout;
  public View bottomLine;
  final MyBillSalesAdapter adapter;
	
  protected MyBillSalesViewHolder(MyBillSalesAdapter adapter) {
  	this.adapter = adapter;
  }
}
