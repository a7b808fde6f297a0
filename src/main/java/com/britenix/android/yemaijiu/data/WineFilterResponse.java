/*
 * Parses the wine filter catalog into five lists read in fixed order: classes, areas, grape types,
 * price ranges and other filters. Unlike the other responses it does not check "result" for "0",
 * and all five keys must be present. Any exception is printed and stops parsing, so lists after
 * the failing one stay null and the failing list keeps only the entries added before it. Each
 * built entry keeps a back-reference to this response.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.others.StringPair;
import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class WineFilterResponse implements ResponseParser{
	public String resultCode;
	public String message;
	
	/**
	 * Scratch cursors reused across all five loops; after parsing they refer to the last array and
	 * objects read.
	 */
	public JSONArray jsonArray;
	public JSONArray subJsonArray;
	public JSONObject jsonItem;
	public JSONObject jsonSubItem;
	
	/**
	 * Each single-item field holds the last entry built for its list once parsing ends.
	 */
	public WineClass wineClass;
	public ArrayList wineClasses;
	public Area area;
	public ArrayList areas;
	public GrapeType grapeType;
	public ArrayList grapeTypes;
	public PriceRange priceRange;
	public ArrayList priceRanges;
	public OtherType other;
	public ArrayList others;
 
	@Override
	public void parse(JSONObject json) {
		try{
			resultCode = json.getString("result");
			message = json.getString("message");
			
			// Read even when "result" is not "0"; a missing key throws and leaves every list null.
			jsonArray = json.getJSONArray("wineClassList");
			wineClasses = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				wineClass = new WineClass(this);
				jsonItem = jsonArray.getJSONObject(i);
				wineClass.itemId = jsonItem.getString("itemId");
				wineClass.name = jsonItem.getString("name");
				subJsonArray = jsonItem.getJSONArray("subClassList");
				// subClasses stays null for a class with no sub-classes, since the inner loop then
				// never runs.
				if(subJsonArray.length()>0){
					wineClass.subClasses = new ArrayList();
				}
				for(int j = 0; j < subJsonArray.length(); j++) {
					wineClass.subClass = new StringPair();
					jsonSubItem = subJsonArray.getJSONObject(j);
					wineClass.subClass.key = jsonSubItem.getString("itemId");
					wineClass.subClass.value = jsonSubItem.getString("name");
					// The inner loop only runs when the sub-list is non-empty, so subClasses is
					// always created before this add.
					wineClass.subClasses.add(wineClass.subClass);
				}
				wineClasses.add(wineClass);
			}
			
			jsonArray = json.getJSONArray("areaList");
			areas = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				area = new Area(this);
				jsonItem = jsonArray.getJSONObject(i);
				area.itemId = jsonItem.getString("itemId");
				area.name = jsonItem.getString("name");
				subJsonArray = jsonItem.getJSONArray("subAreaList");
				// subAreas stays null for an area with no sub-areas, mirroring the class loop.
				if(subJsonArray.length()>0){
					area.subAreas = new ArrayList();
				}
				for(int j = 0; j < subJsonArray.length(); j++) {
					area.subArea = new StringPair();
					jsonSubItem = subJsonArray.getJSONObject(j);
					area.subArea.key = jsonSubItem.getString("itemId");
					area.subArea.value = jsonSubItem.getString("name");
					area.subAreas.add(area.subArea);
				}
				areas.add(area);
			}

			// Grape types, price ranges and other filters are flat lists with only id and name per
			// entry.
			jsonArray = json.getJSONArray("grapeTypeList");
			grapeTypes = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				grapeType = new GrapeType(this);
				jsonItem = jsonArray.getJSONObject(i);
				grapeType.itemId = jsonItem.getString("itemId");
				grapeType.name = jsonItem.getString("name");
				grapeTypes.add(grapeType);
			}
			
			jsonArray = json.getJSONArray("priceList");
			priceRanges = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				priceRange = new PriceRange(this);
				jsonItem = jsonArray.getJSONObject(i);
				priceRange.itemId = jsonItem.getString("itemId");
				priceRange.name = jsonItem.getString("name");
				priceRanges.add(priceRange);
			}
			
			jsonArray = json.getJSONArray("otherList");
			others = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				other = new OtherType(this);
				jsonItem = jsonArray.getJSONObject(i);
				other.itemId = jsonItem.getString("itemId");
				other.name = jsonItem.getString("name");
				others.add(other);
			}
	
			} catch(Exception e){
				e.printStackTrace();
			}
	}
}
