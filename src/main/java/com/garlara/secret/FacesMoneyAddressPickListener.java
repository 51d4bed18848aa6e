/*
 * Writes the region chosen in the address picker into the activity's areaInput as the province
 * name directly followed by the city name.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class FacesMoneyAddressPickListener implements AddressPickerDialog.RegionSelectListener{
	final FacesMoneyAddreesGoodsActivity activity;
	
	FacesMoneyAddressPickListener(FacesMoneyAddreesGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionSelected(Province province,City city) {
		StringBuilder builder = new StringBuilder("");
		// A null province gives "不限" whatever the city is; a province with a null city gives the
		// province name alone.
		if(province != null){
			builder.append(province.getProvinceName());
			if(city != null){
				builder.append(city.getCityName());
			}
		}else{
			builder.append("不限");
		}
		activity.areaInput.setText(builder.toString());
	}
}
