/*
 * Fills UserCardActivity's province list from a province-list reply. It does so only when the
 * reply is non-null with an OK code and the list is still null or empty, so a second reply never
 * adds entries twice.
 */
package com.garlara.secret;

import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Province;
import com.garlara.secret.executor.BaseExcutor;

 class ProvinceListCallback implements BaseExcutor.ResultCallback<ApiResponse> {
    final UserCardActivity activity;

    ProvinceListCallback(UserCardActivity activity){

        this.activity = activity;
    }


    @Override
    public void onResult(ApiResponse result) {
        if (result != null && result.isCodeOk() && (this.activity.provinces == null || this.activity.provinces.size() == 0)) {
            CollectionUtils.addAll(this.activity.provinces, result.parseInfoList(Province.class));
        }
    }
}
