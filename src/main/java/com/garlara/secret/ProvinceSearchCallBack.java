/*
 * Stores the province and city found by a Province search on the activity, without updating any
 * view or the submit button.
 */
package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

class ProvinceSearchCallBack implements Province.SearchCallBack {
    final RegisterInfoThirdActivity activity;
    ProvinceSearchCallBack(RegisterInfoThirdActivity activity){this.activity=activity;}
    @Override public void onAction(Province province,City city){
        activity.province=province;
        activity.city=city;
    }
}
