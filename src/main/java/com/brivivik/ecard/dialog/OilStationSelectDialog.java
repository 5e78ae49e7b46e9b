/*
 * Lets the user pick one oil station from a list of NearInfo items. The dialog owns selectedIndex
 * and stations, and NearInfoAdapter reads both when drawing, so a tap only updates the index and
 * asks the adapter to redraw. The two buttons dismiss the dialog through
 * OilStationSelectOkListener or OilStationSelectCancelListener, which call the inherited cancel or
 * confirm callback.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;

public class OilStationSelectDialog 
	extends ButtonDialog 
	implements AdapterView.OnItemClickListener {
	
	/**
	 * Changed on every tap, before either button is pressed.
	 */
	int selectedIndex = 0;
	private NearInfoAdapter adapter;
	private ListView stationList;
	public Context context;
	/**
	 * Read live by NearInfoAdapter for both the row count and the row contents.
	 */
	ArrayList stations;
	FButton confirmButton;
	FButton cancelButton;
	
	private String stationName;
	
	private OilStationSelectDialog(Context context) {
		super(context, R.style.AppDialogTheme);
		this.context = context;
	}
	
	public OilStationSelectDialog(Context context, String title, String message,
								  String cancel, String confirm) {
		this(context, title, message, cancel, confirm, 0);
		this.context = context;
	}
	
	/**
	 * The title and height arguments are not stored; message goes to stationName.
	 */
	public OilStationSelectDialog(Context context, String title, String message,
								  String cancel, String confirm, int height) {
		this(context);
		this.context = context;
		stationName = message;
		this.cancelText = cancel;
		this.confirmText = confirm;
	}
	
	/**
	 * Uses the cancel and confirm strings as button labels and has no title; selectedIndex sets
	 * which row is ticked at first.
	 */
	public OilStationSelectDialog(Context context, String message, ArrayList stations, int selectedIndex) {
		this(context, null, message, context.getString(R.string.cancel), context.getString(R.string.confirm));
		this.context = context;
		this.stations = stations;
		this.selectedIndex = selectedIndex;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_selectareas);
		TextView title = (TextView) this.findViewById(R.id.title);
		// The heading is fixed text rather than a constructor argument.
		title.setText("选择加油站");
		confirmButton = (FButton) findViewById(R.id.ok);
		cancelButton = (FButton) findViewById(R.id.cancel);
		// R.id.ok is labelled with the cancel text and R.id.cancel with the
		// confirm text; the listeners below follow the same crossed pairing.
		confirmButton.setText(cancelText);
		cancelButton.setText(confirmText);
		
		stationList = (ListView) findViewById(R.id.station_list);
		stationList.setOnItemClickListener(this);
		adapter = new NearInfoAdapter(this, this.context);
		stationList.setAdapter(adapter);
		
		confirmButton.setOnClickListener(new OilStationSelectOkListener(this));
		cancelButton.setOnClickListener(new OilStationSelectCancelListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		this.selectedIndex = position;
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}
}
