/*
 * Drives three linked wheels for choosing a province, city and district, and writes the chosen
 * names into a text view. The constructor calls applySelection, which loads each level from
 * areaReader using the id of the level above. Once all three lists are non-empty, it calls
 * setupWheels to bind adapters, set positions and attach the three change listeners. The province,
 * city and district lists are static, so every AddressPicker and its listeners share and replace
 * them. The listeners also update this object's package-private indexes, names and ids.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.widget.TextView;

import com.britenix.android.yemaijiu.adapter.ObjectArrayIterator;
import com.britenix.android.yemaijiu.data.AddressInfo;

import java.util.ArrayList;

public final class AddressPicker {
	
	String[] cityNames;
	int 	 provinceIndex;
	String	 provinceName;
	int 	 cityIndex;
	String   cityName;
	int		 districtIndex;
	String[] districtNames;
	String 	 districtName;
	
	/**
	 * Shared with the change listeners, which replace cities and districts whenever a higher wheel
	 * moves.
	 */
	static ArrayList provinces;
	static ArrayList cities;
	static ArrayList districts;
	
	/**
	 * Ids of the current selection for callers, set by setupWheels and kept current by the
	 * listeners.
	 */
	public String 	selectedProvinceId;
	public String 	selectedCityId;
	public String 	selectedDistrictId;
	
	private String[] provinceNames;

	YesmyDbHelper areaReader;
	private WheelView provinceWheel;
	WheelView cityWheel;
	WheelView districtWheel;
	TextView displayView;
	
	public AddressPicker(Context context, WheelView provinceWheel, WheelView Wheel, WheelView dtWheel, TextView displayView, AddressInfo area) {
		
		areaReader = new YesmyDbHelper(context);
		this.provinceWheel = provinceWheel;
		this.cityWheel = Wheel;
		this.districtWheel = dtWheel;
		this.displayView = displayView;
		
		applySelection(area);
		
	}
	
	private void applySelection(AddressInfo area) {
				
		provinces = areaReader.getChildAddresses("");
		
		
		// With a given address, the lists follow its province and city ids, and each index becomes
		// the last position whose id matches; an id with no match leaves that index at 0. Without
		// an address, every index stays 0, so the first province, its first city and that city's
		// first district are shown.
		if ( area != null) {
					
			// If any level comes back empty, setupWheels is not called and the selected ids stay
			// null.
			if (provinces.size() > 0) {
				
				provinceNames = toShortNames(provinces);
				cities = areaReader.getChildAddresses(area.provinceId);
				if (cities.size() > 0) {
					cityNames = toShortNames(cities);
					districts = areaReader.getChildAddresses(area.cityId);				
					if (districts.size() > 0) {
						districtNames = toShortNames(districts);
						
						int len = provinces.size();
						for (int i = 0; i < len; i++) {
							if ( ((AreaItem) (provinces.get(i))).id.equals(area.provinceId) ) {
								provinceIndex = i;
							}
						}
						
						len = cities.size();
						for (int i = 0; i < len; i++) {
							if ( ((AreaItem) cities.get(i)).id.equals(area.cityId) ) {
								cityIndex = i;
							}
						}	
						len = districts.size();
						for (int i = 0; i < len; i++) {
							if ( ((AreaItem) districts.get(i)).id.equals(area.areaId) ) {
								districtIndex = i;
							}
						}
						setupWheels();
					}
				}
			}
		} else {
			if (provinces.size() > 0) {
				provinceNames = toShortNames(provinces);
				cities = areaReader.getChildAddresses( ((AreaItem) (provinces.get(provinceIndex))).id );
				if (cities.size() > 0) {
					cityNames = toShortNames(cities);
					districts = areaReader.getChildAddresses( ((AreaItem) cities.get(cityIndex)).id );				
					if (districts.size() > 0) {					
						districtNames = toShortNames(districts);
						setupWheels();
					}
				}
			}
		}
		
			
	}
	
    private void setupWheels() {
    	provinceWheel.setAdapter(new ObjectArrayIterator(provinceNames, (byte) 0));
    	cityWheel.setAdapter(new ObjectArrayIterator(cityNames, (byte) 0));
    	districtWheel.setAdapter(new ObjectArrayIterator(districtNames, (byte) 0));
    	
    	provinceWheel.refresh();
    	cityWheel.refresh();
    	districtWheel.refresh();
    	
    	
        // Names and ids are read from the lists at the stored indexes, so each index must lie
        // within its current list.
        provinceWheel.setCurrentItem(provinceIndex);
        provinceName = ((AreaItem) (AddressPicker.provinces.get(provinceIndex))).name;
    	selectedProvinceId =  ((AreaItem) (provinces.get(provinceIndex))).id;
        selectedCityId = ((AreaItem) (AddressPicker.cities.get(cityIndex))).id;
        selectedDistrictId = ((AreaItem) (AddressPicker.districts.get(districtIndex))).id;
        cityWheel.setCurrentItem(cityIndex);
        cityName = ((AreaItem) (AddressPicker.cities.get(cityIndex))).name;
        districtWheel.setCurrentItem(districtIndex);
        districtName = ((AreaItem) (AddressPicker.districts.get(districtIndex))).name;
        
        displayView.setText(provinceName + " " + cityName + " " + districtName);
        
        // Listeners are attached only after the initial positions and display text are set.
        provinceWheel.addIndexListener(new ProvinceChangeListener(this));
        
        cityWheel.addIndexListener(new CityChangeListener(this));
        
        districtWheel.addIndexListener(new DistrictChangeListener(this));
        
    }
    
    /**
     * Shortens each item's name for the wheel. A name longer than four characters keeps its first
     * three characters plus "...", so a five-character name shrinks to three characters and the
     * dots, while a four-character name is kept whole. The returned array is parallel to the list.
     */
    static String[] toShortNames(ArrayList list) {
		String[] names = new String[list.size()];
		int len = list.size();
		for (int i = 0; i < len; i++ ) {
			String fullName = ((AreaItem) (list.get(i))).name;
			if ( fullName.length() > 4 ) {
				names[i] = fullName.substring(0,3) + "...";
			} else {
				names[i] = fullName;
			}			
		}
		return names; 
	}
}
