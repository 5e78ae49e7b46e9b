/*
 * Lists nearby stations from the NearOilStationInfo's nearInfo list, showing a name, distance and
 * address on each row and reusing recycled rows.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.NearInfo;

class NearOilStationAdapter extends BaseAdapter {
	final NearOilStationInfo info;

	private LayoutInflater inflater;

	public NearOilStationAdapter(NearOilStationInfo info, Context context) {
		this.info = info;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is read from info on every call, so changes to nearInfo appear after
		// notifyDataSetChanged.
		return info.nearInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return info.nearInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.nearoillayout, null);
		} else {
			view = convertView;
		}

		// A null entry skips the text updates, leaving the row as it was inflated or recycled.
		final NearInfo info = (NearInfo) getItem(position);
		if (info != null) {
			TextView name = (TextView) view.findViewById(R.id.oil_name);
			name.setText(info.getName());
			TextView distance = (TextView) view.findViewById(R.id.distance);
			// The number from getType is shown as a distance in metres; for example, 350 becomes
			// "350m".
			distance.setText(Integer.toString(info.getType()) + "m");
			TextView address = (TextView) view.findViewById(R.id.distance_oil);
			address.setText(info.getAddress());
		}
		return view;
	}
}
