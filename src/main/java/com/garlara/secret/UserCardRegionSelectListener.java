/*
 * Stores the province and city picked in the address dialog on UserCardActivity and shows them as
 * one string in areaText.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class UserCardRegionSelectListener implements AddressPickerDialog.RegionSelectListener {
    final UserCardActivity activity;

    UserCardRegionSelectListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onRegionSelected(Province province, City city) {
        this.activity.province = province;
        this.activity.city = city;
        StringBuilder area = new StringBuilder("");
        if (this.activity.province != null) {
            area.append(this.activity.province.getProvinceName());
            // A null city or a city ID of -1 shows the province name alone. Otherwise, province A
            // with city B shows AB, with no separator.
            if (!(this.activity.city == null || this.activity.city.getCityId() == -1)) {
                area.append(this.activity.city.getCityName());
            }
        }
        this.activity.areaText.setText(area.toString());
    }

}
