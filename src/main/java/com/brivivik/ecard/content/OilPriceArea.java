/*
 * An area's oil prices, read from JSON and written back as JSON. parseJson fills the area fields
 * and replaces oilPrices with one OilData per entry of areaOilInfo. toString builds the same
 * layout again, but each oil entry carries only code, name and price.
 */
package com.brivivik.ecard.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OilPriceArea {
	public String areaCode;
	public String areaName;
	public String priceDate;
	public ArrayList<OilData> oilPrices;
	
	public OilPriceArea(){
		this.oilPrices= new ArrayList();
	}
	
	public void parseJson(String json){
		try{
			JSONObject obj= new JSONObject(json);
			// Missing or JSON-null fields fall back to defaults: "未知" for the name, "0" for the
			// code and an empty date.
			this.areaName= obj.isNull("areaName")? "未知": obj.getString("areaName");
			this.areaCode= obj.isNull("areaCode")? "0": obj.getString("areaCode");
			this.priceDate= obj.isNull("priceDate")? "": obj.getString("priceDate");
			JSONArray arr= obj.isNull("areaOilInfo")? null: obj.getJSONArray("areaOilInfo");
			if(arr!=null){
				// The list is cleared only when areaOilInfo is present. If it is absent or null,
				// the earlier prices are kept.
				this.oilPrices.clear();
				for(int i=0; i<arr.length(); i++){
					JSONObject oilObj= arr.getJSONObject(i);
					OilData od= new OilData();
					od.oilCode= oilObj.isNull("oilCode")? "": oilObj.getString("oilCode");
					od.oilName= oilObj.isNull("oilName")? "": oilObj.getString("oilName");
					// Only code, name and price are read per entry. For example,
					// {"oilCode":"92","price":7.5} yields oilName "" and price 7.5, with the other
					// OilData fields left at their defaults.
					od.price= oilObj.isNull("price")? 0: oilObj.getDouble("price");
					
					this.oilPrices.add(od);
				}				
			}
		}catch(Exception e){
			
		}
	}
	
	@Override
	public String toString(){
		// The output uses the keys that parseJson reads, so the result can be parsed back. Only
		// the three per-oil fields survive that round trip.
		JSONObject obj= new JSONObject();
		try{
			obj.put("areaName", this.areaName);
			obj.put("priceDate", this.priceDate);
			obj.put("areaCode", this.areaCode);
			JSONArray arr= new JSONArray();
			for(int i=0; i<this.oilPrices.size(); i++){
				JSONObject priceObj= new JSONObject();
				priceObj.put("oilCode", this.oilPrices.get(i).oilCode);
				priceObj.put("oilName", this.oilPrices.get(i).oilName);
				priceObj.put("price", this.oilPrices.get(i).price);
				arr.put(priceObj);
			}
			obj.put("areaOilInfo", arr);
		}catch(Exception e){
			
		}
		
		return obj.toString();
	}
}
