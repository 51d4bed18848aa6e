/*
 * Stores the province and city found by a search as the activity's current selection. Unlike
 * LocationPickListener, it does not update the city text or the save button.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class ProvinceSearchCallback implements Province.SearchCallBack {

    final SetUserInfoActivity activity;

    ProvinceSearchCallback(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Province province, City city) {
        activity.selectedProvince = province;
        activity.selectedCity = city;
    }
}
