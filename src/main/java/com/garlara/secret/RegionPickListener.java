/*
 * Receives the province and city chosen in AddressPickerDialog and writes the combined text into
 * cityText.
 */
package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.avatar.AddressPickerDialog;

/**
 * Stores the picked region, shows its name and re-checks the submit button.
 */
class RegionPickListener implements AddressPickerDialog.RegionSelectListener {
    final RegisterInfoThirdActivity activity;
    RegionPickListener(RegisterInfoThirdActivity activity){this.activity=activity;}
    @Override public void onRegionSelected(Province province,City city){
        activity.province=province;
        activity.city=city;
        // The text is the province name followed directly by the city name, with no separator. A
        // city id of -1 leaves only the province, and a null province gives empty text.
        StringBuilder sb=new StringBuilder("");
        if(activity.province!=null){
            sb.append(activity.province.getProvinceName());
            if(activity.city!=null&&activity.city.getCityId()!=-1){sb.append(activity.city.getCityName());}
        }
        activity.cityText.setText(sb.toString());
        activity.updateSubmitButton();
    }
}
