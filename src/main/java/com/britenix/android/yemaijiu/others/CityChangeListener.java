/*
 * Reacts to a new city wheel position by reloading that city's districts and moving the district
 * wheel to the middle entry. It then refreshes the picker's selected ids and display text.
 */
package com.britenix.android.yemaijiu.others;

import com.britenix.android.yemaijiu.adapter.ObjectArrayIterator;

final class CityChangeListener implements IndexListener {
	
	final AddressPicker owner;
	
	CityChangeListener(AddressPicker picker) {
		owner = picker;
	}
	
	@Override
	public final void onIndexSelected(int newIndex) {
        
        owner.cityName = ((AreaItem) (AddressPicker.cities.get(newIndex))).name;
        owner.cityIndex = newIndex;
        AddressPicker.districts = owner.areaReader.getChildAddresses( ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).id );
        // When the new city has no districts, the district wheel, names and index are not reset.
        if (AddressPicker.districts.size() > 0) {
        	owner.districtNames = AddressPicker.toShortNames(AddressPicker.districts);
            owner.districtWheel.setAdapter(new ObjectArrayIterator(owner.districtNames, (byte) 0));
            // The middle is length / 2 with integer division: 7 districts select index 3, 2 select
            // index 1, and 1 selects 0.
            owner.districtWheel.setCurrentItem(owner.districtNames.length / 2);
            owner.districtName = ((AreaItem) (AddressPicker.districts.get(owner.districtNames.length / 2))).name;
            owner.districtIndex = owner.districtNames.length / 2;
        }
        owner.selectedProvinceId = ((AreaItem) (AddressPicker.provinces.get(owner.provinceIndex))).id;
        owner.selectedDistrictId = ((AreaItem) (AddressPicker.districts.get(owner.districtIndex))).id;
        owner.selectedCityId = ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).id;
        owner.displayView.setText(owner.provinceName + " " + owner.cityName + " " + owner.districtName);
    }
}
