/*
 * Sectioned list adapter for NewStorageAndSellOilManagerActivity that turns each item string in
 * the section map into a row of oil price data. SectionAdapter provides the items and decides
 * which rows are headers and which are children; this class only builds the views. Headers use one
 * fixed layout and get no data. Child rows split their string on '&', then colour the change
 * column and a computed value column.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.SectionAdapter;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

class OilPriceListAdapter extends SectionAdapter {
  final NewStorageAndSellOilManagerActivity activity;
  private LayoutInflater inflater;

  public OilPriceListAdapter(NewStorageAndSellOilManagerActivity activity, Context context, LinkedHashMap map) {
    super(map);
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  protected View getHeaderView(int layoutId, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // The header is inflated with a null parent, so attributes that depend on a parent layout
      // are not applied from the list.
      convertView = inflater.inflate(R.layout.oil_price_list_header_template, null);
    }

    return convertView;
  }

  @Override
  protected View getChildView(int layoutId, View convertView, ViewGroup parent) {
    OilPriceViewHolder nvh = null;
    String commandItem = null;


    // The layoutId argument is passed to getItem as the item index.
    commandItem = (String) getItem(layoutId);
    // A null or empty item produces no view.
    if ("".equals(commandItem) || commandItem == null) {
      return null;
    }

    // Item fields are joined with '&': name, price, amount, volume, total, change.
    String[] oilPrice = commandItem.split("&");
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.oil_price_list_template, null);

      nvh = new OilPriceViewHolder(this);
      nvh.nameView = (TextView) convertView.findViewById(R.id.oil_price_item_name);
      nvh.priceView = (TextView) convertView.findViewById(R.id.oil_price_item_price);
      nvh.volumeView = (TextView) convertView.findViewById(R.id.oil_price_item_amount);
      nvh.rateView = (TextView) convertView.findViewById(R.id.oil_price_item_volume_rate);
      nvh.totalView = (TextView) convertView.findViewById(R.id.oil_price_item_total);
      nvh.changeView = (TextView) convertView.findViewById(R.id.oil_price_item_change);
      nvh.amountView = (TextView) convertView.findViewById(R.id.oil_price_item_console_money);
      convertView.setTag(R.id.oil_price_holder, nvh);
    } else {
      nvh = (OilPriceViewHolder) convertView.getTag(R.id.oil_price_holder);
    }
    nvh.nameView.setText(oilPrice[0]);
    nvh.priceView.setText(oilPrice[1]);
    nvh.volumeView.setText(oilPrice[2]);
    nvh.rateView.setTextColor(Color.rgb(150, 150, 150));
    nvh.rateView.setText(oilPrice[3]);
    nvh.totalView.setText(oilPrice[4]);

    // The pattern ###0.00 keeps two decimals and no grouping separators, so 0.5 becomes 0.50 and
    // 1234.5 becomes 1234.50.
    DecimalFormat decimalFormat = new DecimalFormat("###0.00");

    // Field 5 is shown as-is when it is "--". Otherwise it is signed and coloured: 0.3 shows
    // "+0.30" in red, -0.3 shows "-0.30" in green, and 0 shows "0.00".
    if (oilPrice[5].equals("--")) {
      nvh.changeView.setText(oilPrice[5]);
    } else {
      float oilChange = Float.parseFloat(oilPrice[5]);
      if (oilChange > 0) {
        nvh.changeView.setTextColor(Color.RED);
        nvh.changeView.setText("+" + decimalFormat.format(oilChange));
      } else if (oilChange < 0) {
        nvh.changeView.setTextColor(Color.rgb(0, 139, 0));
        nvh.changeView.setText(decimalFormat.format(oilChange));
      } else {
        nvh.changeView.setText("0.00");
      }
    }

    // The value column is field 3 times field 1, formatted to two decimals: 40 and 7.25 give
    // "290.00". If either field is "--", the column shows "--".
    if (!oilPrice[3].equals("--") && !oilPrice[1].equals("--")) {
      float v = Float.parseFloat(oilPrice[3]);
      float p = Float.parseFloat(oilPrice[1]);
      float totalPrice = v * p;
      nvh.amountView.setTextColor(Color.rgb(150, 150, 150));
      nvh.amountView.setText(String.format("%.2f", totalPrice));
    } else {
      nvh.amountView.setText("--");
    }

    return convertView;
  }
}
