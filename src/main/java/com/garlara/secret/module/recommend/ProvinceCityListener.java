/*
 * Stores the province and city picked in the address dialog on the presenter and shows them in
 * areaText.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class ProvinceCityListener implements
        AddressPickerDialog.RegionSelectListener {
    final SeekSearchPresenter owner;

    ProvinceCityListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRegionSelected(Province province, City city) {
        owner.selectedProvince = province;
        owner.selectedCity = city;
        // The text is the province name plus the city name when a city with an id other than -1 is
        // given. It is the province alone otherwise, and "不限" when no province is chosen.
        StringBuilder area = new StringBuilder("");
        if (owner.selectedProvince != null) {
            area.append(owner.selectedProvince.getProvinceName());
            if (owner.selectedCity != null && owner.selectedCity.getCityId() != -1) {
                area.append(owner.selectedCity.getCityName());
            }
        } else {
            area.append("不限");
        }
        owner.areaText.setText(area.toString());
    }
}
