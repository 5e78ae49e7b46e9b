package com.brivivik.ecard.utils;

import com.brivivik.ecard.model.CityModel;
import com.brivivik.ecard.model.DistrictModel;
import com.brivivik.ecard.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for the province data file:
 * <pre>
 * &lt;root&gt;
 *   &lt;province name="..."&gt;
 *     &lt;city name="..."&gt;
 *       &lt;district name="..." zipcode="..."/&gt;
 *     &lt;/city&gt;
 *   &lt;/province&gt;
 * &lt;/root&gt;
 * </pre>
 * Every province, city and district is kept in file order.
 */
public class ProvinceXmlHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	private ProvinceModel province;
	private CityModel city;

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {
		provinces = new ArrayList<ProvinceModel>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("province".equals(tag)) {
			province = new ProvinceModel();
			province.setName(attributes.getValue("name"));
			province.setCityList(new ArrayList<CityModel>());
		} else if ("city".equals(tag)) {
			city = new CityModel();
			city.setName(attributes.getValue("name"));
			city.setDistrictList(new ArrayList<DistrictModel>());
		} else if ("district".equals(tag)) {
			DistrictModel district = new DistrictModel(attributes.getValue("name"),
					attributes.getValue("zipcode"));
			if (city != null) {
				city.getDistrictList().add(district);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("province".equals(tag)) {
			provinces.add(province);
			province = null;
		} else if ("city".equals(tag)) {
			if (province != null) {
				province.getCityList().add(city);
			}
			city = null;
		}
	}
}
