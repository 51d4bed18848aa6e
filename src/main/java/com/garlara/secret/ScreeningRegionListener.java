/*
 * Saves the picked province and city on DatingUserScreeningActivity and shows them as a single
 * label in areaText.
 */
package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.avatar.AddressPickerDialog;

class ScreeningRegionListener implements AddressPickerDialog.RegionSelectListener {
	ScreeningRegionListener(DatingUserScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionSelected(Province province, City city) {
		activity.selectedProvince = province;
		activity.selectedCity = city;
		StringBuilder regionText = new StringBuilder("");
		// The names are joined without a separator. A null province gives "不限" and ignores the
		// city, and a null city shows only the province.
		if (activity.selectedProvince != null) {
			regionText.append(activity.selectedProvince.getProvinceName());
			if (activity.selectedCity != null) {
				regionText.append(activity.selectedCity.getCityName());
			}
		} else {
			regionText.append("不限");
		}
		activity.areaText.setText(regionText.toString());

	}

	final DatingUserScreeningActivity activity;
}
