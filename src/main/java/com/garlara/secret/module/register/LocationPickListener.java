/*
 * Records the region chosen in the address picker and shows it as one string in the city field,
 * then re-evaluates the save button.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class LocationPickListener implements AddressPickerDialog.RegionSelectListener {

    final SetUserInfoActivity activity;

    LocationPickListener(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(Province province, City city) {
        activity.selectedProvince = province;
        activity.selectedCity = city;
        // If the province is null the field is set to an empty string. For example, a province
        // with a city whose id is -1 shows the province name alone.
        StringBuilder builder = new StringBuilder("");
        if (activity.selectedProvince != null) {
            builder.append(activity.selectedProvince.getProvinceName());
            // a city id of -1 stands for no specific city
            if (activity.selectedCity != null && activity.selectedCity.getCityId() != -1) {
                builder.append(activity.selectedCity.getCityName());
            }
        }
        activity.cityText.setText(builder.toString());
        // Runs after both selection fields are set, so the button state reflects the new region.
        activity.updateSaveButton();
    }
}
