/*
 * Search callback that stores the province and city it finds on UserCardActivity, without updating
 * any visible text.
 */
package com.garlara.secret;

import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

 class UserCardRegionCallback implements Province.SearchCallBack {
    final UserCardActivity activity;

    UserCardRegionCallback(UserCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(Province p, City c) {
        this.activity.province = p;
        this.activity.city = c;
    }
}
