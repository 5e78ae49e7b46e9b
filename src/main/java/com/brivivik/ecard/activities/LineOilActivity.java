/*
 * Runs a fuel-purchase form: the user picks a fuel grade, edits a plate number and an invoice
 * title, and sees the first nearby station in a list. initViews builds the form, fills both fields
 * from PreferenceStore and starts with every control disabled. setStationAvailable switches the
 * form on or off and shows the first list entry's name. On submit, validateInput checks the
 * fields, the two texts are saved, and LineOilNextActivity is started with the grade, the texts
 * and two values taken from the first station.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.NearInfo;
import com.brivivik.ecard.data.PreferenceStore;

import java.util.ArrayList;

public class LineOilActivity extends ActivityBase implements android.view.View.OnClickListener {
	private static final String TAG = LineOilActivity.class.getSimpleName();
	
	/**
	 * Action string for the IntentFilter that onCreate registers stationReceiver with.
	 */
	public static String broadcastAction = "com.brivivik.ecard";
	
	private RadioGroup oilTypeGroup;
	private LineOilFlushReceiver stationReceiver;
	/**
	 * Raw list whose entries are cast to NearInfo wherever they are read; index 0 is treated as
	 * the station in use.
	 */
	private ArrayList nearStations;
	private boolean isActive = true;
	private EditText plateInput;
	private EditText invoiceInput;
    RadioButton oil93Button;
    RadioButton oil97Button;
    RadioButton oil00Button;
    private TextView stationNameView;
    private Button submitButton;
    private LinearLayout stationContainer;
    String plate;
    String invoice;
    /**
     * Holds "93", "97" or "00" once a grade button is clicked, and stays "" until then, which is
     * what validateInput tests for.
     */
    String oilCode;
    
    /**
     * With true and a non-empty list, shows the first station's name; with true and an empty list
     * the text is left as it was. With false, a fixed message replaces the text. In both cases
     * every input and the submit button get the same enabled state.
     */
    private void setStationAvailable(boolean available) {
        String nearestName;
        NearInfo nearStation;
        
        if (available) {
            if (nearStations.size() > 0) {
                nearStation = (NearInfo) nearStations.get(0);
                stationNameView.setText(nearStation.getName());
            }
        } else {
            nearestName = "附近3公里范围内没有易油卡合作油站";
            stationNameView.setText(nearestName);
        }
        stationNameView.setEnabled(available);
        oil00Button.setEnabled(available);
        oil93Button.setEnabled(available);
        oil97Button.setEnabled(available);
        invoiceInput.setEnabled(available);
        plateInput.setEnabled(available);
        submitButton.setEnabled(available);
    }

	private void initViews() {
	    RelativeLayout.LayoutParams containerParams;
	    DisplayMetrics matrics;
	    
	    rightButton.setVisibility(View.VISIBLE);
	    stationContainer = (LinearLayout) findViewById(R.id.LineOilNearOilStationLayout);
        containerParams = (RelativeLayout.LayoutParams) stationContainer.getLayoutParams();
        matrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(matrics);
        // Fixes the station area at a third of the screen height, e.g. 1920 pixels gives 640;
        // integer division drops any remainder.
        containerParams.height = matrics.heightPixels / 3;
        stationContainer.setLayoutParams(containerParams);
        nearStations = new ArrayList();
        stationNameView = (TextView)findViewById(R.id.LineOilNearOilStation);
        stationNameView.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.LineOilSubmitButton);
        submitButton.setOnClickListener(this);
        plateInput = (EditText)findViewById(R.id.LineOilCarNum);
        invoiceInput = (EditText)findViewById(R.id.LineOilInvoiceTitle);
        plate = PreferenceStore.getPlate();
        plateInput.setText(plate);
        invoice = PreferenceStore.getInvoice();
        invoiceInput.setText(invoice);
        oilCode = "";
        oil93Button = (RadioButton)findViewById(R.id.LineOil93);
        oil93Button.setOnClickListener(this);
        oil97Button = (RadioButton)findViewById(R.id.LineOil97);
        oil97Button.setOnClickListener(this);
        oil00Button = (RadioButton)findViewById(R.id.LineOil0);
        oil00Button.setOnClickListener(this);
        oilTypeGroup = (RadioGroup)findViewById(R.id.LineOilTypeGroup);
        oilTypeGroup.setOnCheckedChangeListener(new LineOilRadioListener(this));
        // The form starts disabled, so submit cannot be pressed until setStationAvailable(true) is
        // called.
        setStationAvailable(false);
	}
	
	/**
	 * Refreshes plate and invoice from the inputs, then checks the grade before the plate, so only
	 * the first failure is toasted. For example, with "97" chosen and an empty plate it toasts and
	 * returns false. The invoice title is not checked and may be empty.
	 */
	private boolean validateInput() {
        boolean isOk;
        
        isOk = false;
        plate = plateInput.getText().toString();
        invoice = invoiceInput.getText().toString();
        if (oilCode.equals("") || oilCode.length() == 0) {
            Toast.makeText(this, "请选择油号", Toast.LENGTH_SHORT).show();
        } else if (plate.equals("") || plate.length() == 0) {
            Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
        } else {
            isOk = true;
        }
        return isOk;
    }
	
	@Override
	@SuppressLint("InflateParams")
    protected void initActionBar() {
        super.initActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onBackPressed() {
	    // finish() is called before the default back handling.
	    finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent i;
        
        switch (v.getId()) {
        case R.id.LineOilSubmitButton:
            if(validateInput()) {
                // The texts are stored under the current account and committed before the next
                // screen starts.
                PreferenceStore.setPlate(PreferenceStore.getAccount(), plate);
                PreferenceStore.setInvoice(PreferenceStore.getAccount(), invoice);
                PreferenceStore.commitChanges();
                i = new Intent(this, LineOilNextActivity.class);
                i.putExtra("oilcode", oilCode);
                i.putExtra("plate", plate);
                i.putExtra("invoice", invoice);
                // Reads index 0 without a size check, so it depends on the list being non-empty
                // whenever the button is enabled.
                i.putExtra("oilstationcode", ((NearInfo)nearStations.get(0)).getCity());
                i.putExtra("areacode", ((NearInfo)nearStations.get(0)).getPhone());
                startActivity(i);
            }
            break;
        case R.id.LineOilNearOilStation:
            i = new Intent(this, NearOilStationInfo.class);
            // Passes the whole station list on, which relies on its entries being Parcelable.
            i.putParcelableArrayListExtra("nearInfo", nearStations);
            startActivity(i);
            break;
        case R.id.LineOil93:
            // Each grade button clears the other two itself, so exactly one stays checked and
            // oilCode matches it.
            oil93Button.setChecked(true);
            oil97Button.setChecked(false);
            oil00Button.setChecked(false);
            oilCode = "93";
            break;
        case R.id.LineOil97:
            oil93Button.setChecked(false);
            oil97Button.setChecked(true);
            oil00Button.setChecked(false);
            oilCode = "97";
            break;
        case R.id.LineOil0:
            oil93Button.setChecked(false);
            oil97Button.setChecked(false);
            oil00Button.setChecked(true);
            oilCode = "00";
            break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lineoil);
		initViews();
		IntentFilter filter = new IntentFilter(broadcastAction);
		stationReceiver = new LineOilFlushReceiver(this);
		registerReceiver(stationReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Undoes the registerReceiver call from onCreate; the list is then cleared.
	    unregisterReceiver(stationReceiver);
	    nearStations.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
