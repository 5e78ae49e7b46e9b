/*
 * Lets the user pick a province and a city from two linked wheels and returns the pair as the
 * activity result. loadProvinceData parses the asset province_data.xml into an array of province
 * names plus name-keyed maps: province to city names, city to district names, and district to zip
 * code. Changing the province wheel refills the city wheel for that province and resets it to its
 * first entry. Changing the city wheel updates the selected city. The confirm button and the back
 * key both return the current province and city with RESULT_OK.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivivik.ecard.R;
import com.brivivik.ecard.model.CityModel;
import com.brivivik.ecard.model.DistrictModel;
import com.brivivik.ecard.model.ProvinceModel;
import com.brivivik.ecard.province.OnWheelChangedListener;
import com.brivivik.ecard.province.WheelView;
import com.brivivik.ecard.province.adapters.ArrayWheelAdapter;
import com.brivivik.ecard.utils.ProvinceXmlHandler;
import com.brivivik.ecard.widget.FButton;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProvinceActivity extends ActivityBase implements OnClickListener, OnWheelChangedListener {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private FButton confirmButton;
	protected String[] provinces;
	/**
	 * Keyed by province name; the value is a String array of that province's city names.
	 */
	protected Map cityMap = new HashMap();
	/**
	 * Keyed by city name; the value is a String array of district names. A city name repeated
	 * under another province replaces the earlier entry.
	 */
	protected Map districtMap = new HashMap();
	/**
	 * District name to zip code; when district names repeat, the last zip read is kept.
	 */
	protected Map zipMap = new HashMap();
	protected String selectedProvince;
	protected String selectedCity;
	/**
	 * Start as empty strings so they are not null before the data is loaded.
	 */
	protected String selectedDistrict = "";
	protected String selectedZip = "";

	private void findViews() {
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		confirmButton = (FButton) findViewById(R.id.confirm_button);
	}

	private void bindListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Data must be loaded before the province adapter is built from provinces; each wheel shows
	 * seven rows.
	 */
	private void initWheels() {
		loadProvinceData();
		ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(this, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		updateDistrict();
		updateCity();
	}

	private void updateCity() {

		int pCurrent = cityWheel.getCurrentItem();
		// Takes the city at the city wheel's index from the selected province's array, so
		// selectedProvince must already have been set by updateDistrict.
		selectedCity = ((String[]) cityMap.get(selectedProvince))[pCurrent];
		String[] districts = (String[]) districtMap.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
	}

	private void updateDistrict() {

		// Example: moving the province wheel to index 2 selects provinces[2], fills the city wheel
		// with that province's cities, moves it to index 0 and so selects the first city.
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String[] cities = (String[]) cityMap.get(selectedProvince);
		// A province without cities gets one empty row, so the wheel still has an adapter.
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		updateCity();
	}

	private void returnResult() {
		Intent result = new Intent();
		Bundle bundle = new Bundle();
		// Only province and city go into the result; district and zip are not returned.
		bundle.putString("province", selectedProvince);
		bundle.putString("city", selectedCity);
		result.putExtras(bundle);
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateDistrict();
		} else if (wheel == cityWheel) {
			updateCity();
		} else if (wheel == districtWheel) {
			selectedDistrict = ((String[]) districtMap.get(selectedCity))[newValue];
			selectedZip = (String) zipMap.get(selectedDistrict);
		}
	}

	/**
	 * Resolve address xml
	 */
	protected void loadProvinceData() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler xmlHandler = new ProvinceXmlHandler();
			parser.parse(input, xmlHandler);
			input.close();
			// 获取解析出来的数据
			List provinceList = xmlHandler.getProvinces();
			// The first province, its first city and that city's first district become the initial
			// selection.
			if (provinceList != null && !provinceList.isEmpty()) {
				selectedProvince = ((ProvinceModel) provinceList.get(0)).getName();
				List<CityModel> cityList = ((ProvinceModel) provinceList.get(0)).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					selectedCity = cityList.get(0).getName();
					List<DistrictModel> districtList = cityList.get(0).getDistrictList();
					selectedDistrict = districtList.get(0).getName();
					selectedZip = districtList.get(0).getZipcode();
				}
			}
			provinces = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				provinces[i] = ((ProvinceModel) provinceList.get(i)).getName();
				List<CityModel> cityList = ((ProvinceModel) provinceList.get(i)).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districtList.size()];
					// Built alongside the names, but only the names are stored in districtMap.
					DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
						// Zip codes are stored by district name only, so districts with the same
						// name in different cities share one entry.
						zipMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtMap
					districtMap.put(cityNames[j], distrinctNameArray);
				}
				cityMap.put(((ProvinceModel) provinceList.get(i)).getName(), cityNames);
			}
		} catch (Throwable e) {
			// A parse or I/O failure is only printed, leaving the array and maps with whatever had
			// been filled in so far.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first returns the current selection as a result, then lets the default handling
		// finish the activity.
		returnResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_button:
				returnResult();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province);
		// Views are looked up and listeners bound before the wheels are filled.
		findViews();
		bindListeners();
		initWheels();
	}
}
