/*
 * Stores the picked province and city on the search activity and writes the area label.
 */
package com.garlara.secret.seek;

import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class LocationPickListener implements AddressPickerDialog.RegionSelectListener {
	final SeekSearchActivity searchActivity;

	LocationPickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onRegionSelected(Province province, City city) {
		searchActivity.province = province;
		searchActivity.city = city;
		StringBuilder builder = new StringBuilder("");
		// Example: a province with a city whose id is -1 shows only the province name; a null
		// province shows "不限" whatever the city is.
		if (searchActivity.province != null) {
			builder.append(searchActivity.province.getProvinceName());
			if (searchActivity.city != null && searchActivity.city.getCityId() != -1)
				builder.append(searchActivity.city.getCityName());
		} else
			builder.append("不限");
		searchActivity.tvArea.setText(builder.toString());
	}
}
