package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

/**
 * Stores the province and city found by search without updating any text.
 */
class ProvinceSearchCallBack implements Province.SearchCallBack {
    final RegisterInfoThirdActivity activity;
    ProvinceSearchCallBack(RegisterInfoThirdActivity a){activity=a;}
    @Override public void onAction(Province p,City c){
        activity.province=p;
        activity.city=c;
    }
}
