/*
 * Fills the activity's province list from a successful response, at most once. If the response
 * carries code 700, it restarts the activity's data load instead.
 */
package com.garlara.secret.module.register;

import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Province;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ProvinceCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final SetUserInfoActivity activity;

    ProvinceCallback(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // A null response is ignored entirely.
        if (apiResponse != null) {
            if (apiResponse.isCodeOk()) {
                // The list is only filled while it is empty, so a repeated callback does not
                // append a second copy of every province.
                if (activity.provinces == null || activity.provinces.size() == 0) {
                    List<Province> provinceList = apiResponse.parseInfoList(Province.class);
                    CollectionUtils.addAll(activity.provinces, provinceList);
                }
            } else if (apiResponse.getCode() == 700) {
                // On code 700 no list is parsed; initData starts the loading over.
                activity.initData();
            }
        }
    }
}
