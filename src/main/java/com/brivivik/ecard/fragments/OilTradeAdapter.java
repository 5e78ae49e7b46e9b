/*
 * Adapter for trade and release records held in a caller-supplied list, whose row layout and
 * binding depend on a type fixed at construction. Types 1 to 3 share code, price, volume, amount
 * and type views, with type 1 adding station, gain, balance and date views; type 4 uses its own
 * layout with optional sections shown or hidden per field. getView builds an OilTradeViewHolder
 * once per new row, reuses it through the view tag, then binds one OilRecord through the type's
 * branch of the switch.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.respondata.OilRecord;

import java.util.ArrayList;

public class OilTradeAdapter extends BaseAdapter {
	/**
	 * Selects layout and binding, 1 to 4. It is the same for every row, so any recycled view
	 * already has the matching layout.
	 */
	private int type;
	@SuppressWarnings("rawtypes")
	private ArrayList items;
	private Context context;

	@SuppressWarnings("rawtypes")
	public OilTradeAdapter(Context context, ArrayList items, int type) {
		this.context = context;
		this.items = items;
		this.type = type;
	}

	/**
	 * Casts each element to OilRecord, so the list must hold only OilRecord items.
	 */
	public OilRecord getTrade(int location) {
		return (OilRecord) items.get(location);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getTrade(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OilTradeViewHolder holder;
		if (convertView == null) {
			holder = new OilTradeViewHolder(this);
			// Type 4 inflates item_oil_trade_other and caches its five optional section layouts
			// and eight text views.
			if (this.type == 4) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.item_oil_trade_other,
						parent, false);
				holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.stationLayout);
				holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.priceLayout);
				holder.volumeLayout = (LinearLayout) convertView.findViewById(R.id.volumeLayout);
				holder.amountLayout = (LinearLayout) convertView.findViewById(R.id.feeLayout);
				holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.trade_name_text);
				holder.stationText = (TextView) convertView.findViewById(R.id.trade_station_text);
				holder.discountText = (TextView) convertView
						.findViewById(R.id.discount_text);
				holder.volumeText = (TextView) convertView
						.findViewById(R.id.volume_text);
				holder.feeText = (TextView) convertView
						.findViewById(R.id.fee_text);
				holder.gainText = (TextView) convertView
						.findViewById(R.id.income_text);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.trade_type_text);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.status_text);
			} else {
				// Type 1 adds the gain layout plus gain, balance, station and date views; types 2
				// and 3 each inflate their own release layout with only the shared views.
				if (this.type == 1) {
					convertView = LayoutInflater.from(this.context).inflate(R.layout.item_oil_trade,
							parent, false);
					holder.gainLayout = (LinearLayout) convertView.findViewById(R.id.layout_gain);
					holder.gainText = (TextView) convertView.findViewById(R.id.gain_text);
					holder.balanceText = (TextView) convertView
							.findViewById(R.id.balance_text);
					holder.stationText = (TextView) convertView
							.findViewById(R.id.station_text);
					holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
				} else if (this.type == 2) {
					convertView = LayoutInflater.from(this.context).inflate(
							R.layout.item_oil_release, parent, false);
				} else if (this.type == 3) {
					convertView = LayoutInflater.from(this.context).inflate(
							R.layout.item_oil_release_2, parent, false);
				}
				// These five ids must exist in all three layouts for types 1 to 3, since each of
				// them is looked up for every one.
				holder.codeText = (TextView) convertView
						.findViewById(R.id.name_text);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.price_text);
				holder.volumeText = (TextView) convertView
						.findViewById(R.id.value_text);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.amount_text);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.type_text);
			}
			convertView.setTag(holder);
		} else {
			holder = (OilTradeViewHolder) convertView.getTag();
		}
		
		OilRecord trade = getTrade(position);
		
		switch (type) {
		case 1:
			holder.stationText.setText(trade.stationName);
			// Gain is hidden for user type "3" and when money is null or empty; otherwise it is
			// shown to two decimals, red when the string has a minus sign, e.g. "-12.3" shows
			// "-12.30" in red.
			if (!ECardApplication.getInstance().getUserData().userType
					.equals("3")) {
				if (trade.money != null && !trade.money.equals("")) {
					holder.gainLayout.setVisibility(View.VISIBLE);
					if (trade.money.contains("-")) {
						holder.gainText.setTextColor(Color.RED);
					} else {
						holder.gainText.setTextColor(Color.BLACK);
					}
					holder.gainText.setText(String.format("%.2f", Float.parseFloat(trade.money)));
				} else {
					holder.gainLayout.setVisibility(View.GONE);
				}
			} else {
				holder.gainLayout.setVisibility(View.GONE);
			}
			holder.balanceText.setText(trade.balance);
			holder.dateText.setText(trade.createTime);
		// Type 1 has no break, so after its own fields it falls through to the shared code used by
		// types 2 and 3.
		case 2:
		case 3:
			holder.codeText.setText(trade.oilName);
			// oilPrice, oilAmount and oilMoney are parsed as floats and shown to two decimals; a
			// minus sign in the raw string turns price or amount red, else black. The color is set
			// on every bind because rows are recycled.
			holder.priceText.setText(String.format("%.2f", Float.parseFloat(trade.oilPrice)));
			if (trade.oilPrice.contains("-")) {
				holder.priceText.setTextColor(Color.RED);
			} else {
				holder.priceText.setTextColor(Color.BLACK);
			}
			holder.volumeText.setText(String.format("%.2f", Float.parseFloat(trade.oilAmount)));
			
			holder.amountText.setText(String.format("%.2f", Float.parseFloat(trade.oilMoney)));
			if (trade.oilMoney.contains("-")) {
				holder.amountText.setTextColor(Color.RED);
			} else {
				holder.amountText.setTextColor(Color.BLACK);
			}
			holder.typeText.setText(trade.type);
			break;
		case 4:
			holder.nameText.setText(trade.shareName);
			// Type 4 colors gain by a plus sign instead: red when money contains "+", dark green
			// otherwise; money must not be null here.
			if (trade.money.contains("+")) {
				holder.gainText.setTextColor(Color.RED);
			} else {
				holder.gainText.setTextColor(Color.rgb(0, 139, 0));
			}
			holder.gainText.setText(String.format("%.2f", Float.parseFloat(trade.money)));
			holder.typeText.setText(trade.type);
			
			// Each optional section below follows one rule: shown and filled when its field is
			// non-null and non-empty, hidden otherwise, so a recycled row never keeps a section
			// from a previous record.
			if (trade.stationName != null && !trade.stationName.equals("")) {
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.stationText.setText(trade.stationName);
			} else {
				holder.titleLayout.setVisibility(View.GONE);
			}
			
			if (trade.oilPrice != null && !trade.oilPrice.equals("")) {
				holder.priceLayout.setVisibility(View.VISIBLE);
				// oilPrice fills the discount text, payNumber the volume and stationPrice the fee,
				// each parsed and shown to two decimals.
				holder.discountText.setText(String.format("%.2f", Float.parseFloat(trade.oilPrice)));
			} else {
				holder.priceLayout.setVisibility(View.GONE);
			}
			
			if (trade.payNumber != null && !trade.payNumber.equals("")) {
				holder.volumeLayout.setVisibility(View.VISIBLE);
				holder.volumeText.setText(String.format("%.2f", Float.parseFloat(trade.payNumber)));
			} else {
				holder.volumeLayout.setVisibility(View.GONE);
			}
			
			if (trade.stationPrice != null && !trade.stationPrice.equals("")) {
				holder.amountLayout.setVisibility(View.VISIBLE);
				holder.feeText.setText(String.format("%.2f", Float.parseFloat(trade.stationPrice)));
			} else {
				holder.amountLayout.setVisibility(View.GONE);
			}
			
			if (trade.status != null && !trade.status.equals("")) {
				holder.statusLayout.setVisibility(View.VISIBLE);
				// Only statuses "2", "4" and "5" get a label. Any other value clears the text.
				if (trade.status.equals("2")) {
					holder.statusText.setText("已结算");
				} else if (trade.status.equals("4")) {
					holder.statusText.setText("结算异常");
				} else if (trade.status.equals("5")) {
					holder.statusText.setText("结算中");
				} else {
					holder.statusText.setText("");
				}
			} else {
				holder.statusLayout.setVisibility(View.GONE);
			}
			break;
		}
		
		return convertView;
	}
}
