/*
 * List adapter that draws the host NewNearOilStationInfoActivity's stationList as rows with name,
 * address, distance and up to three fuel prices. It keeps no data of its own: getCount, getItem
 * and getView read the activity's list on every call, so the list must be changed before the
 * adapter is notified. Each price's colour compares a station value with a reference price shown
 * in one of the activity's TextViews. The fuel names come from the oil-price JSON held in
 * PreferenceStore. Each row's submit button passes that row's position to
 * StationItemClickListener.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.widget.FButton;

class NearOilStationAdapter2 extends ArrayAdapter {
  final NewNearOilStationInfoActivity activity;

  public NearOilStationAdapter2(NewNearOilStationInfoActivity activity, Context context) {
    super(context, 0);
    this.activity = activity;
  }

  /**
   * Returns null only for an empty list; on a non-empty list, an index outside 0 to size-1 still
   * throws from List.get.
   */
  public NearInfo getStation(int index) {
    if (activity.stationList.size() > 0)
      return activity.stationList.get(index);
    return null;
  }


  @Override
  public int getCount() {
    // Gives the list size, so an empty list shows no rows.
    return activity.stationList.size() > 0 ? activity.stationList.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return getStation(position);
  }


  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    OilStationViewHolder holder;
    // A new row inflates the layout and caches its child views in a holder stored under a keyed
    // tag, so a recycled row skips the findViewById lookups.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.new_oil_station_info_layout, parent, false);
      holder = new OilStationViewHolder(this);

      holder.titleView = (TextView) convertView.findViewById(R.id.listitem_title);
      holder.fuelPrice1View = (TextView) convertView.findViewById(R.id.tvFuelPrice1);
      holder.fuelName1View = (TextView) convertView.findViewById(R.id.tvFuelName1);
      holder.fuelPrice2View = (TextView) convertView.findViewById(R.id.tvFuelPrice2);
      holder.fuelName2View = (TextView) convertView.findViewById(R.id.tvFuelName2);
      holder.fuelPrice3View = (TextView) convertView.findViewById(R.id.tvFuelPrice3);
      holder.fuelName3View = (TextView) convertView.findViewById(R.id.tvFuelName3);
      holder.addressView = (TextView) convertView.findViewById(R.id.tvFuelAddress);
      holder.distanceView = (TextView) convertView.findViewById(R.id.tvFuelStationDistance);
      holder.submitButton = (FButton) convertView.findViewById(R.id.btnSubmitOilAddress);
      holder.pgidView = (TextView) convertView.findViewById(R.id.tvPgid);

      convertView.setTag(R.id.item_old_oil_station_holder, holder);
    } else {
      holder = (OilStationViewHolder) convertView.getTag(R.id.item_old_oil_station_holder);
    }
    // Bound on every call so a recycled row reports its current position.
    holder.submitButton.setOnClickListener(new StationItemClickListener(this, position));
    NearInfo station = getStation(position);

    // A count of 1 shows the full row with three price and name pairs; any other count hides all
    // six of those views and fills only the title, address and distance.
    if (station.getCount() == 1) {
      // Visibility is set back on purpose, because a recycled row may come from the other branch,
      // which set these views to GONE.
      holder.fuelPrice1View.setVisibility(View.VISIBLE);
      holder.fuelName1View.setVisibility(View.VISIBLE);
      holder.fuelPrice2View.setVisibility(View.VISIBLE);
      holder.fuelName2View.setVisibility(View.VISIBLE);
      holder.fuelPrice3View.setVisibility(View.VISIBLE);
      holder.fuelName3View.setVisibility(View.VISIBLE);

      holder.titleView.setText(station.getName());

      // Red unless the reference price shown on the activity is higher than the station's price.
      if (activity.tvOtherFuelPrice.getText().equals("--")) {
        holder.fuelPrice1View.setTextColor(Color.RED);
      } else if (Double.parseDouble(activity.tvOtherFuelPrice.getText().toString()) <= station.getOriginLongitude()) {
        holder.fuelPrice1View.setTextColor(Color.RED);
      } else {
        holder.fuelPrice1View.setTextColor(Color.rgb(0, 139, 0));
      }

      // Same rule for the 101 reference, compared with the station's getOriginLatitude value.
      if (activity.tvFuel101Price.getText().equals("--")) {
        holder.fuelPrice2View.setTextColor(Color.RED);
      } else if (Double.parseDouble(activity.tvFuel101Price.getText().toString()) <= station.getOriginLatitude()) {
        holder.fuelPrice2View.setTextColor(Color.RED);
      } else {
        holder.fuelPrice2View.setTextColor(Color.rgb(0, 139, 0));
      }

      // Same rule for the 102 reference, compared with the station's getDistance value.
      if (activity.tvFuel102Price.getText().equals("--")) {
        holder.fuelPrice3View.setTextColor(Color.RED);
      } else if (Double.parseDouble(activity.tvFuel102Price.getText().toString()) <= station.getDistance()) {
        holder.fuelPrice3View.setTextColor(Color.RED);
      } else {
        holder.fuelPrice3View.setTextColor(Color.rgb(0, 139, 0));
      }


      // The stored price JSON is parsed again for each bound row. When the string is null or
      // empty, this call sets none of the three price and name texts.
      String prices = PreferenceStore.getOilPrice();
      if (prices != null && !"".equals(prices)) {
        OilPriceArea priceArea = new OilPriceArea();
        priceArea.parseJson(prices);
        // Each entry is placed by its oilCode: 101 fills the second pair, 102 fills the third, and
        // any other code fills the first. If there are several other codes, the last one's name
        // stays.
        for (int i = 0; i < priceArea.oilPrices.size(); i++) {
          if ("101".equals(priceArea.oilPrices.get(i).oilCode)) {
            holder.fuelPrice2View.setText(String.valueOf(station.getOriginLatitude()));
            holder.fuelName2View.setText(priceArea.oilPrices.get(i).oilName);
          } else if ("102".equals(priceArea.oilPrices.get(i).oilCode)) {
            holder.fuelPrice3View.setText(String.valueOf(station.getDistance()));
            holder.fuelName3View.setText(priceArea.oilPrices.get(i).oilName);
          } else {
            holder.fuelPrice1View.setText(String.valueOf(station.getOriginLongitude()));
            holder.fuelName1View.setText(priceArea.oilPrices.get(i).oilName);
          }
        }
      }

      holder.addressView.setText(station.getAddress());
      // getType is shown as a distance. Below 1000 it is shown in metres, so 850 gives "850m".
      // Otherwise it is divided by 1000.0 and formatted to two decimals in the default locale, so
      // 1500 gives "1.50km".
      if (station.getType() < 1000) {
        holder.distanceView.setText(station.getType() + "m");
      } else {
        String result = String.format("%.2f", Double.valueOf(String.valueOf(station.getType() / 1000.0)));
        holder.distanceView.setText(result + "km");
      }
    } else {
      // This branch runs for any count other than 1, and it shows only the text fields below.
      holder.fuelPrice1View.setVisibility(View.GONE);
      holder.fuelName1View.setVisibility(View.GONE);
      holder.fuelPrice2View.setVisibility(View.GONE);
      holder.fuelName2View.setVisibility(View.GONE);
      holder.fuelPrice3View.setVisibility(View.GONE);
      holder.fuelName3View.setVisibility(View.GONE);

      holder.titleView.setText(station.getName());
      holder.addressView.setText(station.getAddress());
      if (station.getType() < 1000) {
        holder.distanceView.setText(station.getType() + "m");
      } else {
        String result = String.format("%.2f", Double.valueOf(String.valueOf(station.getType() / 1000.0)));
        holder.distanceView.setText(result + "km");
      }
    }
    return convertView;
  }

}
