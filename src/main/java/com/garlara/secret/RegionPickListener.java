package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;
import com.garlara.secret.avatar.AddressPickerDialog;

/**
 * Stores the picked region, shows its name and re-checks the form lock.
 */
class RegionPickListener implements AddressPickerDialog.RegionSelectListener {
    final RegisterInfoThirdActivity activity;
    RegionPickListener(RegisterInfoThirdActivity a){activity=a;}
    @Override public void onRegionSelected(Province p,City c){
        activity.province=p;
        activity.city=c;
        StringBuilder sb=new StringBuilder("");
        if(activity.province!=null){
            sb.append(activity.province.getProvinceName());
            // A city with id -1 is left out, so only the province name shows.
            if(activity.city!=null&&activity.city.getCityId()!=-1){sb.append(activity.city.getCityName());}
        }
        activity.cityText.setText(sb.toString());
        activity.updateSubmitButton();
    }
}
