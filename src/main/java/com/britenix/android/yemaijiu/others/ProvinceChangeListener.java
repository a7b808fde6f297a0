/*
 * Reacts to a new province wheel position by reloading its cities and then the middle city's
 * districts, moving both lower wheels to their middle entries. It then updates the picker's
 * selected ids and display text.
 */
package com.britenix.android.yemaijiu.others;

import com.britenix.android.yemaijiu.adapter.ObjectArrayIterator;

final class ProvinceChangeListener implements IndexListener {
	
	final AddressPicker owner;
	
	ProvinceChangeListener(AddressPicker picker) {
		owner = picker;
	}
	
	@Override
	public final void onIndexSelected(int newIndex) {
        
        owner.provinceName = ((AreaItem) (AddressPicker.provinces.get(newIndex))).name;
        owner.provinceIndex = newIndex;
        
        AddressPicker.cities = owner.areaReader.getChildAddresses( ((AreaItem) (AddressPicker.provinces.get(newIndex))).id );
        if (AddressPicker.cities.size() > 0) {
        	owner.cityNames = AddressPicker.toShortNames(AddressPicker.cities);
            owner.cityWheel.setAdapter(new ObjectArrayIterator(owner.cityNames, (byte) 0));
            // Middle city: 5 cities give index 5 / 2 = 2, the third city, and that city's
            // districts then fill the district wheel.
            owner.cityIndex = owner.cityNames.length / 2;
            owner.cityWheel.setCurrentItem(owner.cityIndex);
            owner.cityName = ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).name;

            AddressPicker.districts = owner.areaReader.getChildAddresses( ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).id );                
            if (AddressPicker.districts.size() > 0) {
            	owner.districtNames = AddressPicker.toShortNames(AddressPicker.districts);
                owner.districtWheel.setAdapter(new ObjectArrayIterator(owner.districtNames, (byte) 0));
                owner.districtIndex = owner.districtNames.length / 2;
                owner.districtWheel.setCurrentItem(owner.districtIndex);
                owner.districtName = ((AreaItem) (AddressPicker.districts.get(owner.districtIndex))).name;
                // Selected ids change only when both the city and district lists are non-empty;
                // otherwise the earlier ids remain.
                owner.selectedProvinceId = ((AreaItem) (AddressPicker.provinces.get(owner.provinceIndex))).id;
                owner.selectedCityId = ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).id;
                owner.selectedDistrictId =  ((AreaItem) (AddressPicker.districts.get(owner.districtIndex))).id;
            }
        }
        // The text is rewritten in every case, using the new province name even when the lower
        // levels were not refreshed.
        owner.displayView.setText(owner.provinceName + " " + owner.cityName + " " + owner.districtName);
    }
}
