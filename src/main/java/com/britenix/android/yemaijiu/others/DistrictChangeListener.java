/*
 * Records a new district wheel position in the picker and recomputes all three selected ids from
 * the stored indexes so they match the wheels. It then rewrites the display text.
 */
package com.britenix.android.yemaijiu.others;

final class DistrictChangeListener implements IndexListener {
	
	final AddressPicker owner;
	
	DistrictChangeListener(AddressPicker picker) {
		owner = picker;
	}
	
	@Override
	public final void onIndexSelected(int newIndex) {
        
        owner.districtName = ((AreaItem) (AddressPicker.districts.get(newIndex))).name;
        owner.districtIndex = newIndex;
        owner.selectedProvinceId =  ((AreaItem) (AddressPicker.provinces.get(owner.provinceIndex))).id;
        owner.selectedDistrictId = ((AreaItem) (AddressPicker.districts.get(owner.districtIndex))).id;
        owner.selectedCityId = ((AreaItem) (AddressPicker.cities.get(owner.cityIndex))).id;
        owner.displayView.setText(owner.provinceName + " " + owner.cityName + " " + owner.districtName);
    }
}
