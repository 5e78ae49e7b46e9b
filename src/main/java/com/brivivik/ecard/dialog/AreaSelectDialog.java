/*
 * Shows a list of StationFilter areas and lets the user tick one. A tap moves the enabled flag
 * from the previously selected item to the tapped one and refreshes AreaAdapter, which draws its
 * checkboxes from those flags. The two buttons dismiss through AreaSelectOkListener or
 * AreaSelectConfirmListener, which call the cancel or confirm callback from ButtonDialog.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;

public class AreaSelectDialog 
	extends ButtonDialog 
	implements AdapterView.OnItemClickListener {

	StationFilter selectedArea;
	AreaAdapter adapter;
	private ListView areaList;
	public Context context;
	int selectedPosition;
	/**
	 * Shared with AreaAdapter and the listeners; the adapter reads it live, so changes appear
	 * after notifyDataSetChanged.
	 */
	ArrayList areas;
	FButton okButton;
	FButton cancelButton;
	
	private String provinceName;
	private String cityName;

	
	private AreaSelectDialog(Context context) {
		super(context, R.style.AppDialogTheme);
		this.context = context;
	}
	
	public AreaSelectDialog(Context context, String title, String message,
							  String cancel, String confirm) {
		this(context, title, message, cancel, confirm, 0);
		this.context = context;
	}
	
	public AreaSelectDialog(Context context, String title, String message,
							  String cancel, String confirm, int height) {
		this(context);
		this.context = context;
		provinceName = title;
		cityName = message;
		this.cancelText = cancel;
		this.confirmText = confirm;
	}

	/**
	 * selectedIndex must be inside areas, because the first tap clears the flag at that index.
	 */
	public AreaSelectDialog(Context context, String message, ArrayList areas, int selectedIndex) {
		this(context, null, message, context.getString(R.string.cancel), context.getString(R.string.confirm));
		this.context = context;
		this.areas = areas;
		this.selectedPosition = selectedIndex;
	}
	
	public StationFilter getSelectedArea() {
		return selectedArea;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_selectareas);
		TextView title = (TextView) this.findViewById(R.id.title);
		// The heading is fixed text; the title argument goes to provinceName instead.
		title.setText("选择地区");
		okButton = (FButton) findViewById(R.id.ok);
		cancelButton = (FButton) findViewById(R.id.cancel);
		// R.id.ok shows the cancel text and R.id.cancel shows the confirm text, and each is wired
		// to the listener that matches its label.
		okButton.setText(cancelText);
		cancelButton.setText(confirmText);
		
		areaList = (ListView) findViewById(R.id.station_list);
		areaList.setOnItemClickListener(this);
		adapter = new AreaAdapter(this, this.context);
		areaList.setAdapter(adapter);
		
		okButton.setOnClickListener(new AreaSelectOkListener(this));
		cancelButton.setOnClickListener(new AreaSelectConfirmListener(this));
	}

	/**
	 * The old flag is cleared before the new one is set, so tapping the row that is already
	 * selected leaves it ticked; for example, with selectedPosition 2 and a tap on 2, the flag
	 * goes false, then true.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		((StationFilter) this.areas.get(this.selectedPosition)).enabled = false;
		this.selectedArea = adapter.getAreaAt(position);
		((StationFilter) this.areas.get(position)).enabled = true;
		this.selectedPosition = position;
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}
}
